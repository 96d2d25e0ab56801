/*
 * Connects CartFragment's view fields to the views found under a given root view and clears them
 * again on unbind. The constructor looks up each id with an optional lookup, so a missing view
 * leaves its field null instead of failing. unbind nulls the stored target and every bound field,
 * and it works only once.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;
    // The quoted string names the field in the lookup's error message if the found view has the
    // wrong type.
    target.recyclerCartItems = Utils.findOptionalViewAsType(source, R.id.recycler_cart_items, "field 'recyclerCartItems'", RecyclerView.class);
    target.tvCheckout = Utils.findOptionalViewAsType(source, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    target.tvClearCart = Utils.findOptionalViewAsType(source, R.id.tv_clear_cart, "field 'tvClearCart'", TextView.class);
    target.btnCheckout = Utils.findOptionalViewAsType(source, R.id.btn_go_to_checkout, "field 'btnCheckout'", AppCompatButton.class);
    target.btnCatalog = Utils.findOptionalViewAsType(source, R.id.btn_back_to_catalog, "field 'btnCatalog'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind call fails here because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCartItems = null;
    target.tvCheckout = null;
    target.tvClearCart = null;
    target.btnCheckout = null;
    target.btnCatalog = null;
  }
}
