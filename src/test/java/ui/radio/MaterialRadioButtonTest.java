/*
 * Checks two sources of a MaterialRadioButton's tint under a Material Components light theme. The
 * first is a buttonTint attribute in the attribute set; the second is the theme's
 * colorControlActivated, used once material theme colors are turned on.
 */
package ui.radio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialRadioButtonTest {

    @Test
    public void radioButtonTakesItsTint() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

        MaterialRadioButton red = new MaterialRadioButton(themed,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF0000").build());
        // A single-colour tint list's default colour is that colour, so #FF0000 equals Color.RED.
        assertEquals(Color.RED, CompoundButtonCompat.getButtonTintList(red).getDefaultColor());

        MaterialRadioButton plain = new MaterialRadioButton(themed, null);
        plain.setUseMaterialThemeColors(true);
        TypedValue activated = new TypedValue();
        // Passing true resolves references, so activated.data holds the final colour value.
        themed.getTheme().resolveAttribute(R.attr.colorControlActivated, activated, true);
        // The enabled and checked state is looked up; 0 is the fallback when no entry matches.
        int checked = CompoundButtonCompat.getButtonTintList(plain)
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(activated.data, checked);
    }
}
