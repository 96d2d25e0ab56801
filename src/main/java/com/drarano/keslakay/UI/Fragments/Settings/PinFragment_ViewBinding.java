/*
 * Connects PinFragment's view fields to the inflated layout and disconnects them again. The
 * constructor resolves each id in the given root view with findRequiredViewAsType, which throws if
 * a view is missing or of another type, and writes the result straight into the fragment's
 * package-visible fields. unbind nulls those fields so the fragment no longer holds the views
 * after teardown.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class PinFragment_ViewBinding implements Unbinder {
    private PinFragment target;

    public PinFragment_ViewBinding(final PinFragment pinFragment, final View view) {
        this.target = pinFragment;
        pinFragment.btnClose = Utils.findRequiredViewAsType(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
        pinFragment.ivService = Utils.findRequiredViewAsType(view, R.id.iv_service, "field 'ivService'", ImageView.class);
        pinFragment.inputOne = Utils.findRequiredViewAsType(view, R.id.pin_input_one, "field 'inputOne'", TextInputEditText.class);
        pinFragment.inputTwo = Utils.findRequiredViewAsType(view, R.id.pin_input_two, "field 'inputTwo'", TextInputEditText.class);
        pinFragment.inputTree = Utils.findRequiredViewAsType(view, R.id.pin_input_tree, "field 'inputTree'", TextInputEditText.class);
        pinFragment.inputFour = Utils.findRequiredViewAsType(view, R.id.pin_input_four, "field 'inputFour'", TextInputEditText.class);
        pinFragment.btnValidate = Utils.findRequiredViewAsType(view, R.id.btn_validate, "field 'btnValidate'", Button.class);
    }

    @Override
    public void unbind() {
        PinFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot. The null check turns any
        // repeated call into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.ivService = null;
        target.inputOne = null;
        target.inputTwo = null;
        target.inputTree = null;
        target.inputFour = null;
        target.btnValidate = null;
    }
}
