// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

public enum BarcodeType {
    UPCA, UPCE, EAN13, EAN8, CODE39, ITF, CODABAR, CODE93, CODE128, CODE128A, CODE128B, CODE128C
}
