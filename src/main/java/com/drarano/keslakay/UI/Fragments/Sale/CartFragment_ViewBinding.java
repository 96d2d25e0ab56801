package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binder.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CartFragment_ViewBinding implements Unbinder {
  public CartFragment_ViewBinding(CartFragment target, View source) {
    target.recyclerCartItems = ViewFinder.findViewAsType(source, R.id.recycler_cart_items, "field 'recyclerCartItems'", RecyclerView.class);
    target.tvCheckout = ViewFinder.findViewAsType(source, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    target.tvClearCart = ViewFinder.findViewAsType(source, R.id.tv_clear_cart, "field 'tvClearCart'", TextView.class);
    target.btnCheckout = ViewFinder.findViewAsType(source, R.id.btn_go_to_checkout, "field 'btnCheckout'", AppCompatButton.class);
    target.btnCatalog = ViewFinder.findViewAsType(source, R.id.btn_back_to_catalog, "field 'btnCatalog'", AppCompatButton.class);
  }
}
