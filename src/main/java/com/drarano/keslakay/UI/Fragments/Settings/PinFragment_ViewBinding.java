package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class PinFragment_ViewBinding implements Unbinder {
    public PinFragment_ViewBinding(final PinFragment pinFragment, final View view) {
        pinFragment.btnClose = b1.a_2.c(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
        pinFragment.ivService = b1.a_2.c(view, R.id.iv_service, "field 'ivService'", ImageView.class);
        pinFragment.inputOne = b1.a_2.c(view, R.id.pin_input_one, "field 'inputOne'", TextInputEditText.class);
        pinFragment.inputTwo = b1.a_2.c(view, R.id.pin_input_two, "field 'inputTwo'", TextInputEditText.class);
        pinFragment.inputTree = b1.a_2.c(view, R.id.pin_input_tree, "field 'inputTree'", TextInputEditText.class);
        pinFragment.inputFour = b1.a_2.c(view, R.id.pin_input_four, "field 'inputFour'", TextInputEditText.class);
        pinFragment.btnValidate = b1.a_2.c(view, R.id.btn_validate, "field 'btnValidate'", Button.class);
    }
}
