package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

/**
 * Assigns each view of fragment_product_option to its field. ButterKnife.bind in onViewCreated
 * must run before any of these fields is used.
 */
public class ProductOptionFragment_ViewBinding implements Unbinder {
  public ProductOptionFragment_ViewBinding(ProductOptionFragment target, View source) {
    // Ids here must match the @BindView ids on ProductOptionFragment's fields.
    target.productName = ViewFinder.findViewAsType(source, R.id.product_detail, "field 'productName'", TextView.class);
    target.rateAbbrev = ViewFinder.findViewAsType(source, R.id.tv_rate_abbrev, "field 'rateAbbrev'", TextView.class);
    target.btnPlus = ViewFinder.findViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
    target.btnMinus = ViewFinder.findViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
    target.inputQuantity = ViewFinder.findViewAsType(source, R.id.edt_quantity, "field 'inputQuantity'", EditText.class);
    target.inputPrice = ViewFinder.findViewAsType(source, R.id.input_product_price, "field 'inputPrice'", TextInputEditText.class);
    target.btnValidate = ViewFinder.findViewAsType(source, R.id.btn_validate, "field 'btnValidate'", AppCompatButton.class);
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
