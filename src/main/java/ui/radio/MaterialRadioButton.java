/*
 * Radio button whose button can be tinted from theme colors. The constructor wraps the context in
 * a Material theme overlay, applies any buttonTint attribute and records useMaterialThemeColors.
 * When the view is attached with that flag on and no tint set, a theme-derived tint list is built
 * once, cached and applied. setUseMaterialThemeColors switches between that cached list and no
 * tint at all.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {
    private boolean useMaterialThemeColors;
    private ColorStateList materialThemeTintList;
    /**
     * Default style used both for the overlay wrap and for the attribute lookup.
     */
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Four enabled/checked combinations; row i pairs with colors[i] in
     * getMaterialThemeColorsTintList, so the two must keep the same order.
     */
    private static final int[][] stateList;
    
    static {
        stateList = new int[][]{
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };
    }
    
    public MaterialRadioButton(final Context context, final AttributeSet attrs) {
        // Uses the theme's radioButtonStyle attribute for defaults.
        this(context, attrs, R.attr.radioButtonStyle);
    }
    
    public MaterialRadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // getContext returns the overlay-wrapped context given to super, so attributes resolve
        // against the overlay.
        final Context themedContext = this.getContext();
        final TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);
        if (typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, typedArray, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Returns the TypedArray for reuse; no reads may follow it.
        typedArray.recycle();
    }
    
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            final int[][] states = MaterialRadioButton.stateList;
            final int[] colors = new int[states.length];
            final int colorActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            final int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            final int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Checked and enabled uses the activated color fully opaque over the surface;
            // unchecked and enabled blends onSurface at 54 percent, and both disabled states use
            // 38 percent.
            colors[0] = MaterialColors.layer(colorSurface, colorActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // Built once per view, so colors resolved at that moment stay in use afterwards.
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }
    
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing tint, such as one from buttonTint, takes precedence over the theme colors.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }
    
    public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes a tint applied from buttonTint.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
    }
}
