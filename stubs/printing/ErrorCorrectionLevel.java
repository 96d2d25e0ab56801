// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

/** QR code error correction levels. */
public enum ErrorCorrectionLevel {
    L, M, Q, H
}
