// A stand-in for the ESC/POS printer library's port status holder (the library is not served); not the real thing.
package printing;

/** What a port reports about itself: how it is connected. */
public class PrinterInfo {

    private final String connectType;

    public PrinterInfo(String connectType) {
        this.connectType = connectType;
    }

    public String getConnectType() {
        return connectType;
    }
}
