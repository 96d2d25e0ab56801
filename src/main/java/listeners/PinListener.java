package listeners;

/**
 * Receives the PIN typed in PinFragment for a payment service.
 */
public interface PinListener {
    void onPinResult(boolean status, String service, String pin);
}
