package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import b1.a_2;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * The two text fields are bound to their ids in item_payment_resume. Renaming an id in the layout
 * needs the same change here.
 */
public class PaymentResumeAdapter$PaymentResumeViewHolder_ViewBinding implements Unbinder {
  public PaymentResumeAdapter$PaymentResumeViewHolder_ViewBinding(
      PaymentResumeAdapter.PaymentResumeViewHolder holder, View source) {
    holder.paymentResumeDetail = a_2.c(source, R.id.tv_payment_resume_detail, "field \'paymentResumeDetail\'", TextView.class);
    holder.paymentResumeTotal = a_2.c(source, R.id.tv_payment_resume_total, "field \'paymentResumeTotal\'", TextView.class);
  }
}
