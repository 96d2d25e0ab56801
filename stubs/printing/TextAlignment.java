// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}
