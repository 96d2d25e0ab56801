// A stand-in for an enum of the ESC/POS printer library (the library is not served); not the real thing.
package printing;

/** Paper widths, as printable dots at 203 dpi. */
public enum PaperWidth {
    WIDTH_58(384), WIDTH_80(576);

    private final int dots;

    PaperWidth(int dots) {
        this.dots = dots;
    }

    public int value() {
        return dots;
    }
}
