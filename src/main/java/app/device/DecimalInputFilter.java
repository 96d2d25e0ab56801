package app.device;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts unsigned decimal input with at most decimalPlaces digits after the dot, 2 by default.
 */
public class DecimalInputFilter extends DigitsKeyListener {
    private int decimalPlaces = 2;

    public DecimalInputFilter() {
        // false means no sign; true allows a decimal point.
        super(false, true);
    }

    public void setDecimalPlaces(int n) {
        this.decimalPlaces = n;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result from the parent filter replaces the inserted range with its filtered
        // text.
        CharSequence newSource = super.filter(source, start, end, dest, dstart, dend);
        if (newSource != null) {
            source = newSource;
            start = 0;
            end = newSource.length();
        }
        int sourceLength = end - start;
        // Deletions pass through unchanged.
        if (sourceLength == 0) return source;
        int dlen = dest.length();
        // With 2 places, typing "4" at the end of "12.3" gives 4 - 3 + 1 = 2, so it is kept; a
        // further digit gives 3 and is refused.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // A dot precedes the insertion point:
                // accept only while the decimals still fit.
                return dlen - (i + 1) + sourceLength <= decimalPlaces ? new SpannableStringBuilder(source, start, end) : "";
            }
        }
        // No dot before the insertion point; look for one in the inserted text
        for (int i = start; i < end; i += 1) {
            // Digits after an inserted dot, plus the text after the replaced range, must fit in
            // decimalPlaces.
            if (source.charAt(i) == '.') {
                // We now want at most decimalPlaces digits after here
                if (dlen - dend + (end - (i + 1)) > decimalPlaces)
                    return "";
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
