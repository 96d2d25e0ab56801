package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.drarano.keslakay.R;

public class ProductCRUDFragment_ViewBinding implements Unbinder {
    public ProductCRUDFragment_ViewBinding(ProductCRUDFragment target, View source) {
        target.inputProductname = ViewFinder.findViewAsType(source, R.id.input_product_name, "field 'inputProductname'", TextInputEditText.class);
        target.inputProductCost = ViewFinder.findViewAsType(source, R.id.input_product_cost, "field 'inputProductCost'", TextInputEditText.class);
        target.inputProductPrice = ViewFinder.findViewAsType(source, R.id.input_product_price, "field 'inputProductPrice'", TextInputEditText.class);
        target.inputProductMinPrice = ViewFinder.findViewAsType(source, R.id.input_product_min_price, "field 'inputProductMinPrice'", TextInputEditText.class);
        target.inputProductBarcode = ViewFinder.findViewAsType(source, R.id.input_product_barcode, "field 'inputProductBarcode'", EditText.class);
        target.infoCrud = ViewFinder.findViewAsType(source, R.id.product_crud_detail, "field 'infoCrud'", TextView.class);
        target.groupList = ViewFinder.findViewAsType(source, R.id.group_list, "field 'groupList'", AutoCompleteTextView.class);
        target.categoryList = ViewFinder.findViewAsType(source, R.id.category_list, "field 'categoryList'", AutoCompleteTextView.class);
        target.rateList = ViewFinder.findViewAsType(source, R.id.rate_list, "field 'rateList'", AutoCompleteTextView.class);
        target.btnValidateCrud = ViewFinder.findViewAsType(source, R.id.btn_validate_crud, "field 'btnValidateCrud'", AppCompatButton.class);
        target.btnCancelCrud = ViewFinder.findViewAsType(source, R.id.btn_cancel_crud, "field 'btnCancelCrud'", AppCompatButton.class);
        target.ivProductImage = ViewFinder.findViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
        target.tvCostConversion = ViewFinder.findViewAsType(source, R.id.tv_cost_conversion, "field 'tvCostConversion'", TextView.class);
        target.tvPriceConversion = ViewFinder.findViewAsType(source, R.id.tv_price_conversion, "field 'tvPriceConversion'", TextView.class);
        target.tvMinPriceConversion = ViewFinder.findViewAsType(source, R.id.tv_min_price_conversion, "field 'tvMinPriceConversion'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding keeps no reference to the target, so there is nothing to clear.
    }
}
