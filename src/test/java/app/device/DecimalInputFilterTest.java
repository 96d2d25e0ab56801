/*
 * Feeds text to DecimalInputFilter as if typed at the end of a field and asserts the text that
 * results, first with the default decimal places and then with zero.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputFilterTest {

    /** What the field holds after typing {@code typed} at the end of {@code text}. */
    private static String type(DecimalInputFilter filter, String text, String typed) {
        SpannableStringBuilder dest = new SpannableStringBuilder(text);
        // Android treats a null result as accepting the typed text unchanged; otherwise the
        // returned text, which is empty on a refusal, replaces it.
        CharSequence kept = filter.filter(typed, 0, typed.length(), dest, dest.length(), dest.length());
        return text + (kept == null ? typed : kept);
    }

    @Test
    public void keepsAmountsWithinTheDecimalPlaces() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertEquals("12.34", type(filter, "12.3", "4"));
        assertEquals("12.34", type(filter, "12.34", "5"));
        assertEquals("12", type(filter, "12", "-"));
        assertEquals("1.25", type(filter, "1", ".25"));
        // A multi-character insertion is refused as a whole: ".255" would give three decimals
        // where ".25" passed, so nothing is kept and "1" stays.
        assertEquals("1", type(filter, "1", ".255"));

        filter.setDecimalPlaces(0);
        assertEquals("7", type(filter, "7", ".5"));
    }
}
