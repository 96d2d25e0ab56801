/*
 * Wires each annotated view field of ProductCRUDFragment to its view in the inflated layout,
 * looking each one up by id and casting it to the field's type. ButterKnife.bind(this, view) in
 * the fragment's onViewCreated creates this class with the fragment as target, so the fields are
 * usable only after that call. Every lookup is optional: an id missing from the layout leaves its
 * field null instead of failing the bind, and later unguarded uses of that field in the fragment
 * then throw.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class ProductCRUDFragment_ViewBinding implements Unbinder {
    /**
     * The quoted description passed with each id names the target field and is used only in the
     * error message when a found view has the wrong type.
     */
    public ProductCRUDFragment_ViewBinding(ProductCRUDFragment target, View source) {
        target.inputProductname = Utils.findOptionalViewAsType(source, R.id.input_product_name, "field 'inputProductname'", TextInputEditText.class);
        target.inputProductCost = Utils.findOptionalViewAsType(source, R.id.input_product_cost, "field 'inputProductCost'", TextInputEditText.class);
        target.inputProductPrice = Utils.findOptionalViewAsType(source, R.id.input_product_price, "field 'inputProductPrice'", TextInputEditText.class);
        target.inputProductMinPrice = Utils.findOptionalViewAsType(source, R.id.input_product_min_price, "field 'inputProductMinPrice'", TextInputEditText.class);
        target.inputProductBarcode = Utils.findOptionalViewAsType(source, R.id.input_product_barcode, "field 'inputProductBarcode'", EditText.class);
        target.infoCrud = Utils.findOptionalViewAsType(source, R.id.product_crud_detail, "field 'infoCrud'", TextView.class);
        target.groupList = Utils.findOptionalViewAsType(source, R.id.group_list, "field 'groupList'", AutoCompleteTextView.class);
        target.categoryList = Utils.findOptionalViewAsType(source, R.id.category_list, "field 'categoryList'", AutoCompleteTextView.class);
        target.rateList = Utils.findOptionalViewAsType(source, R.id.rate_list, "field 'rateList'", AutoCompleteTextView.class);
        target.btnValidateCrud = Utils.findOptionalViewAsType(source, R.id.btn_validate_crud, "field 'btnValidateCrud'", AppCompatButton.class);
        target.btnCancelCrud = Utils.findOptionalViewAsType(source, R.id.btn_cancel_crud, "field 'btnCancelCrud'", AppCompatButton.class);
        target.ivProductImage = Utils.findOptionalViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
        target.tvCostConversion = Utils.findOptionalViewAsType(source, R.id.tv_cost_conversion, "field 'tvCostConversion'", TextView.class);
        target.tvPriceConversion = Utils.findOptionalViewAsType(source, R.id.tv_price_conversion, "field 'tvPriceConversion'", TextView.class);
        target.tvMinPriceConversion = Utils.findOptionalViewAsType(source, R.id.tv_min_price_conversion, "field 'tvMinPriceConversion'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding keeps no reference to the target, so there is nothing to clear.
    }
}
