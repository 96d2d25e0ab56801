/*
 * Assigns each ProductOptionFragment view field by looking up its id in the inflated layout;
 * ButterKnife.bind finds this class by the target's name and calls this constructor. The optional
 * lookup leaves a field null when its id is not in the layout. unbind has an empty body, so the
 * fields stay set after it is called.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class ProductOptionFragment_ViewBinding implements Unbinder {
  public ProductOptionFragment_ViewBinding(ProductOptionFragment target, View source) {
    target.productName = Utils.findOptionalViewAsType(source, R.id.product_detail, "field 'productName'", TextView.class);
    target.rateAbbrev = Utils.findOptionalViewAsType(source, R.id.tv_rate_abbrev, "field 'rateAbbrev'", TextView.class);
    target.btnPlus = Utils.findOptionalViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
    target.btnMinus = Utils.findOptionalViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.inputQuantity = Utils.findOptionalViewAsType(source, R.id.edt_quantity, "field 'inputQuantity'", EditText.class);
    target.inputPrice = Utils.findOptionalViewAsType(source, R.id.input_product_price, "field 'inputPrice'", TextInputEditText.class);
    target.btnValidate = Utils.findOptionalViewAsType(source, R.id.btn_validate, "field 'btnValidate'", AppCompatButton.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
