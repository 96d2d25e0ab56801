/*
 * Lists payments as summary rows. Each row shows the method name, with any memo in brackets, and
 * the amount formatted in the payment's currency. Method and rate are read from BoxProvider while
 * binding, each in its own try block. If one lookup fails, the other view is still filled.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;

public class PaymentResumeAdapter extends RecyclerView.Adapter<PaymentResumeAdapter.PaymentResumeViewHolder> {
    private List<Payment> payments;
    /**
     * Shared by all rows. Its currency is replaced on each bind with the row payment's rate.
     */
    private NumberFormat totalFormat;

    public PaymentResumeAdapter(Context cxt, List<Payment> payments) {
        this.payments = payments;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The HTG set here only lasts until the first row's rate lookup succeeds.
        this.totalFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        this.totalFormat.setCurrency(Currency.getInstance("HTG"));
    }

    @Override
    public void onBindViewHolder(PaymentResumeViewHolder viewHolder, int i) {
        // Read outside both try blocks, so an index out of range throws to the RecyclerView
        // instead of being printed.
        Payment payment = this.payments.get(i);
        try {
            Method method = BoxProvider.getMethodBox().get(payment.methodId);
            String paymentDetail = method.name;
            if (!TextUtils.isEmpty(payment.memo)) {
                // A memo "A12" turns "Cheque" into "Cheque (A12)".
                paymentDetail = paymentDetail.concat(" (" + payment.memo + ")");
            }
            viewHolder.paymentResumeDetail.setText(paymentDetail);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // If the rate or currency lookup fails, it throws before setText. The total then keeps
        // whatever text the recycled view already held.
        try {
            this.totalFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(payment.rateId.longValue()).name));
            viewHolder.paymentResumeTotal.setText(this.totalFormat.format(payment.amount));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public PaymentResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_resume, parent, false);
        return new PaymentResumeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.payments.size();
    }

    public class PaymentResumeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_payment_resume_total)
        TextView paymentResumeTotal;
        @BindView(R.id.tv_payment_resume_detail)
        TextView paymentResumeDetail;

        public PaymentResumeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick(View v) {
        }
    }
}
