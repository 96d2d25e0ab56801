/*
 * Looks up each view a PaymentAdapter.PaymentViewHolder needs in its row layout, stores it in the
 * holder's fields, and clears those fields on unbind. All six lookups happen in the constructor,
 * so a layout that lacks one of the ids fails when the holder is built. It does not wait until
 * onBindViewHolder touches that view.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class PaymentAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.PaymentViewHolder target;

  /**
   * Keeps the holder so that unbind clears the same fields. Each lookup also casts the view to the
   * given widget class, and the quoted field name appears in the error when an id is missing or
   * has another type.
   */
  public PaymentAdapter$PaymentViewHolder_ViewBinding(PaymentAdapter.PaymentViewHolder holder,
      View source) {
    this.target = holder;
    holder.viewBackground = Utils.findRequiredViewAsType(source, R.id.item_view_background, "field \'viewBackground\'", RelativeLayout.class);
    holder.viewForeground = Utils.findRequiredViewAsType(source, R.id.item_view_foreground, "field \'viewForeground\'", RelativeLayout.class);
    holder.mBackground = Utils.findRequiredViewAsType(source, R.id.item_frame_background, "field \'mBackground\'", FrameLayout.class);
    holder.paymentAmount = Utils.findRequiredViewAsType(source, R.id.item_payment_amount, "field \'paymentAmount\'", TextView.class);
    holder.paymentDetails = Utils.findRequiredViewAsType(source, R.id.item_payemnt_detail, "field \'paymentDetails\'", TextView.class);
    holder.paymentIcon = Utils.findRequiredViewAsType(source, R.id.payment_icon, "field \'paymentIcon\'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentAdapter.PaymentViewHolder target = this.target;
    // unbind works only once per instance: the first call sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewForeground = null;
    target.mBackground = null;
    target.paymentAmount = null;
    target.paymentDetails = null;
    target.paymentIcon = null;
  }
}
