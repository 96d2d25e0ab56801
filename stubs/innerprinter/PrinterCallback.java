/*
 * Stand-in for the callback interface of a built-in printer service (an AIDL interface of the device
 * maker's SDK, not served here). Not the real thing: no binder transaction takes place.
 */
package innerprinter;

public interface PrinterCallback {
    void onResultCode(int code, String message);

    void onStatusCode(int code, String message);

    void onResult(boolean success);

    void onText(String text);

    /** What App subclasses to receive the service's answers. */
    abstract class Stub implements PrinterCallback {
    }
}
