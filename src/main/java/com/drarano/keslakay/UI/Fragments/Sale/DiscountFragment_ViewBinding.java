/*
 * Assigns DiscountFragment's input field, six preset chips and two buttons from the inflated
 * layout by resource id, and clears them in unbind. Each lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, so a view that is missing or not of the stated class stops binding
 * with an IllegalStateException naming the field. The chips are looked up as TextView, so any
 * TextView subclass in the layout satisfies them. unbind drops the fragment reference before
 * nulling the nine fields, and a second call throws, so each binding can be cleared only once.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;
    target.inputDiscount = Utils.findRequiredViewAsType(source, R.id.input_discount, "field 'inputDiscount'", EditText.class);
    target.discount5 = Utils.findRequiredViewAsType(source, R.id.discount_5, "field 'discount5'", TextView.class);
    target.discount10 = Utils.findRequiredViewAsType(source, R.id.discount_10, "field 'discount10'", TextView.class);
    target.discount15 = Utils.findRequiredViewAsType(source, R.id.discount_15, "field 'discount15'", TextView.class);
    target.discount20 = Utils.findRequiredViewAsType(source, R.id.discount_20, "field 'discount20'", TextView.class);
    target.discount25 = Utils.findRequiredViewAsType(source, R.id.discount_25, "field 'discount25'", TextView.class);
    target.discount30 = Utils.findRequiredViewAsType(source, R.id.discount_30, "field 'discount30'", TextView.class);
    target.cancelDiscount = Utils.findRequiredViewAsType(source, R.id.btn_cancel_discount, "field 'cancelDiscount'", Button.class);
    target.addDiscount = Utils.findRequiredViewAsType(source, R.id.btn_add_discount, "field 'addDiscount'", Button.class);
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    // A repeated unbind throws instead of nulling fields on a fragment that may since have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's assignments; a field missed here keeps its view
    // after unbind.
    target.inputDiscount = null;
    target.discount5 = null;
    target.discount10 = null;
    target.discount15 = null;
    target.discount20 = null;
    target.discount25 = null;
    target.discount30 = null;
    target.cancelDiscount = null;
    target.addDiscount = null;
  }
}
