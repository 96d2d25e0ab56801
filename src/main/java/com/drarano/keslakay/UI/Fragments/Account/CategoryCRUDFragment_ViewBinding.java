/*
 * Binder that ButterKnife.bind builds for CategoryCRUDFragment: the constructor looks up the name
 * input, header text and two buttons by id in the inflated view and stores them in the fragment's
 * fields, and unbind clears them.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class CategoryCRUDFragment_ViewBinding implements Unbinder {
    private CategoryCRUDFragment target;

    public CategoryCRUDFragment_ViewBinding(CategoryCRUDFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.inputCategoryName = Utils.findRequiredViewAsType(source, R.id.input_category_name, "field 'inputCategoryName'", TextInputEditText.class);
        target.infoCrud = Utils.findRequiredViewAsType(source, R.id.category_crud_detail, "field 'infoCrud'", TextView.class);
        target.btnValidateCrud = Utils.findRequiredViewAsType(source, R.id.btn_validate_crud, "field 'btnValidateCrud'", AppCompatButton.class);
        target.btnCancelCrud = Utils.findRequiredViewAsType(source, R.id.btn_cancel_crud, "field 'btnCancelCrud'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        CategoryCRUDFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCategoryName = null;
        target.infoCrud = null;
        target.btnValidateCrud = null;
        target.btnCancelCrud = null;
    }
}
