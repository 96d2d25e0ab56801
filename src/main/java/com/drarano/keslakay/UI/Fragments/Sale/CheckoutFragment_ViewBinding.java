/*
 * Wires a CheckoutFragment's view fields to the views in its inflated layout, then clears them
 * again. The constructor looks up each of the 22 views by resource id with ButterKnife's
 * Utils.findRequiredViewAsType and stores each result straight into a package-visible field of the
 * fragment. That lookup throws an IllegalStateException naming the field when a view is missing or
 * has another type. unbind is meant to run once per binding: it drops the fragment reference first
 * and then nulls every field the constructor set, so the fragment holds no views after its layout
 * is gone.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set from construction until unbind, and null marks this
   * binding as already cleared.
   */
  private CheckoutFragment target;

  /**
   * source is the root of the inflated layout. If one lookup throws, the constructor stops there
   * and the fields assigned before it keep their views.
   */
  public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
    this.target = target;
    target.tvInfoTotalReceived = Utils.findRequiredViewAsType(source, R.id.tv_info_received, "field 'tvInfoTotalReceived'", TextView.class);
    target.tvInfoTotalToPay = Utils.findRequiredViewAsType(source, R.id.tv_info_total_to_pay, "field 'tvInfoTotalToPay'", TextView.class);
    target.tvTaxe = Utils.findRequiredViewAsType(source, R.id.tv_taxe, "field 'tvTaxe'", TextView.class);
    target.tvNetTotal = Utils.findRequiredViewAsType(source, R.id.tv_net_total, "field 'tvNetTotal'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.btnAddPayment = Utils.findRequiredViewAsType(source, R.id.btn_add_payment, "field 'btnAddPayment'", AppCompatButton.class);
    target.tvTotalReceived = Utils.findRequiredViewAsType(source, R.id.tv_total_received, "field 'tvTotalReceived'", TextView.class);
    target.tvTotalToGive = Utils.findRequiredViewAsType(source, R.id.tv_total_to_give, "field 'tvTotalToGive'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.linearDiscount = Utils.findRequiredViewAsType(source, R.id.linear_discount, "field 'linearDiscount'", LinearLayout.class);
    target.linearTaxe = Utils.findRequiredViewAsType(source, R.id.linear_taxe, "field 'linearTaxe'", LinearLayout.class);
    target.linearCustomer = Utils.findRequiredViewAsType(source, R.id.linear_customer, "field 'linearCustomer'", LinearLayout.class);
    target.linearDiscountAmount = Utils.findRequiredViewAsType(source, R.id.linear_discount_amount, "field 'linearDiscountAmount'", LinearLayout.class);
    target.relativeDiscont = Utils.findRequiredViewAsType(source, R.id.relative_discount, "field 'relativeDiscont'", RelativeLayout.class);
    target.btnBackToCart = Utils.findRequiredViewAsType(source, R.id.btn_back_to_cart, "field 'btnBackToCart'", AppCompatButton.class);
    target.addDiscount = Utils.findRequiredViewAsType(source, R.id.ib_add_discount, "field 'addDiscount'", ImageButton.class);
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payments, "field 'recyclerPayment'", RecyclerView.class);
    // The stated class must match the element in the layout, here a widget from an external switch
    // library, or the lookup throws instead of casting.
    target.rateSwitch = Utils.findRequiredViewAsType(source, R.id.sticky_switch, "field 'rateSwitch'", StickySwitch.class);
    target.rateList = Utils.findRequiredViewAsType(source, R.id.rate_list, "field 'rateList'", AutoCompleteTextView.class);
    target.saleRateList = Utils.findRequiredViewAsType(source, R.id.sale_rate, "field 'saleRateList'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    // A second unbind fails loudly rather than nulling fields on a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor; a field added there and not here keeps its view after
    // unbind.
    target.tvInfoTotalReceived = null;
    target.tvInfoTotalToPay = null;
    target.tvTaxe = null;
    target.tvNetTotal = null;
    target.tvSubtotal = null;
    target.tvDiscount = null;
    target.tvCustomerName = null;
    target.btnAddPayment = null;
    target.tvTotalReceived = null;
    target.tvTotalToGive = null;
    target.tvDiscountAmount = null;
    target.linearDiscount = null;
    target.linearTaxe = null;
    target.linearCustomer = null;
    target.linearDiscountAmount = null;
    target.relativeDiscont = null;
    target.btnBackToCart = null;
    target.addDiscount = null;
    target.recyclerPayment = null;
    target.rateSwitch = null;
    target.rateList = null;
    target.saleRateList = null;
  }
}
