// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

/** Where a barcode's human-readable text goes. */
public enum HriPlacement {
    NONE, TOP, BOTTOM, BOTH
}
