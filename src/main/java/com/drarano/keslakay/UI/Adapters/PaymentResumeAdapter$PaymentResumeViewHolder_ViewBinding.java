/*
 * Finds the detail and total text views of a payment summary row, stores them in
 * PaymentResumeAdapter.PaymentResumeViewHolder, and clears them on unbind. Both ids must be
 * present as TextViews, or the constructor throws.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class PaymentResumeAdapter$PaymentResumeViewHolder_ViewBinding implements Unbinder {
  private PaymentResumeAdapter.PaymentResumeViewHolder target;

  public PaymentResumeAdapter$PaymentResumeViewHolder_ViewBinding(
      PaymentResumeAdapter.PaymentResumeViewHolder holder, View source) {
    this.target = holder;
    holder.paymentResumeDetail = Utils.findRequiredViewAsType(source, R.id.tv_payment_resume_detail, "field \'paymentResumeDetail\'", TextView.class);
    holder.paymentResumeTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_resume_total, "field \'paymentResumeTotal\'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentResumeAdapter.PaymentResumeViewHolder target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentResumeDetail = null;
    target.paymentResumeTotal = null;
  }
}
