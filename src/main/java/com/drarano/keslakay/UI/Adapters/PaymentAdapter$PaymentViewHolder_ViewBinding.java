package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b1.a_2;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Each holder field is bound to its id in item_payment. The ids must match the layout exactly as
 * written, including item_payemnt_detail.
 */
public class PaymentAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  public PaymentAdapter$PaymentViewHolder_ViewBinding(PaymentAdapter.PaymentViewHolder holder,
      View source) {
    holder.viewBackground = a_2.c(source, R.id.item_view_background, "field \'viewBackground\'", RelativeLayout.class);
    holder.viewForeground = a_2.c(source, R.id.item_view_foreground, "field \'viewForeground\'", RelativeLayout.class);
    holder.mBackground = a_2.c(source, R.id.item_frame_background, "field \'mBackground\'", FrameLayout.class);
    holder.paymentAmount = a_2.c(source, R.id.item_payment_amount, "field \'paymentAmount\'", TextView.class);
    holder.paymentDetails = a_2.c(source, R.id.item_payemnt_detail, "field \'paymentDetails\'", TextView.class);
    holder.paymentIcon = a_2.c(source, R.id.payment_icon, "field \'paymentIcon\'", ImageView.class);
  }
}
