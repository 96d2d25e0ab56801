// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

public enum PrinterStatus {
    NORMAL(0, "Normal"),
    ERROR(1, "Printer error"),
    COVER_OPEN(2, "Cover open"),
    PAPER_ERROR(3, "Paper error"),
    PAPER_OUT(4, "Paper out"),
    CARBON_OUT(5, "Ribbon out"),
    FEEDING(6, "Feeding paper"),
    UNKNOWN_ERROR(7, "Unknown error"),
    CONNECTING(8, "Connecting"),
    CONNECTED(9, "Connected"),
    CONNECT_TIMEOUT(10, "Connection timed out"),
    DISCONNECTED(11, "Disconnected");

    private final int code;
    private final String message;

    PrinterStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
