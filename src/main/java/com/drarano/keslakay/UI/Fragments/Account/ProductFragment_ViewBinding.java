/*
 * Fills ProductFragment's two view fields from the inflated view by resource id, which is the
 * lookup ButterKnife.bind performs for that fragment. Each lookup is optional, so a missing id
 * leaves its field null, and unbind releases nothing.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ProductFragment_ViewBinding implements Unbinder {
    public ProductFragment_ViewBinding(ProductFragment target, View source) {
        target.productRecyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_product_edit, "field 'productRecyclerView'", RecyclerView.class);
        // addProduct stays null if the layout lacks btn_add_product, which would make
        // ProductFragment's setOnClickListener call throw.
        target.addProduct = Utils.findOptionalViewAsType(source, R.id.btn_add_product, "field 'addProduct'", Button.class);
    }

    /**
     * Both fields keep their views after unbind, since nothing is cleared here.
     */
    @Override
    public void unbind() {
    }
}
