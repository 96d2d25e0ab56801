// A stand-in for the ESC/POS printer library's command constants (the library is not served); not the real thing.
package command;

public class CommandConstants {

    /** Printer fonts, in ESC M order: F1 is font A (12x24 dots), F2 font B (9x17 dots). */
    public enum FontId {
        F1, F2
    }
}
