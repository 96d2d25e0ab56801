/*
 * Shows Payment records in a RecyclerView, one row per payment. Each row has the amount formatted
 * as currency, the method name with an optional memo, and an icon chosen by method name. The
 * constructor keeps the caller's list itself, so setPayments and removeItem change that list in
 * place before notifying the RecyclerView. Method and rate records are read from BoxProvider while
 * a row is bound. A row slides in only when it is bound at a position higher than any bound
 * before.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
    Context context;
    private LayoutInflater inflater;
    List<Payment> payments;
    NumberFormat amountFormat;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Static, so its value is shared by every PaymentAdapter instance.
     */
    private static int selectedPosition = -1;

    public PaymentAdapter(Context c, List<Payment> list) {
        this.payments = list;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        // French locale currency formatting. The currency itself is replaced just below and again
        // for each row.
        this.amountFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        // Uses the name of the store's rate record as the currency code. Any failure (no device,
        // store or rate, or a code Currency does not know) falls back to HTG.
        try {
            amountFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue()).name));
        } catch (Exception ex) {
            amountFormat.setCurrency(Currency.getInstance("HTG"));
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
    }

    /**
     * Copies into the existing list rather than swapping the reference, so the constructor's list
     * must be mutable. Passing that same list here empties it, because clear runs before addAll.
     */
    public void setPayments(List<Payment> payments) {
        this.payments.clear();
        this.payments.addAll(payments);
        this.notifyDataSetChanged();
    }

    /**
     * Animates only past the highest position seen. After rows 0 to 5 have animated, binding 3
     * again does nothing. setPayments does not reset the counter, so after a refresh only rows
     * beyond the old maximum animate.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder viewHolder, int position) {
        // The first bind on any instance moves the shared value from -1 to 0.
        if (selectedPosition == -1) {
            selectedPosition = 0;
        }

        // A missing method or rate, or an unknown currency code, throws in here and is logged.
        // This row's views then keep whatever text they held from an earlier use of the recycled
        // holder.
        try {
            Payment payment = this.payments.get(position);
            Method method = BoxProvider.getMethodBox().get(payment.methodId);

            // One formatter serves every row, so its currency is set from this payment's own rate
            // before each format call.
            amountFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(payment.rateId.longValue()).name));
            viewHolder.paymentAmount.setText(amountFormat.format(payment.amount));
            // With memo "A12" and method "Cheque" the detail reads "Cheque | A12"; with no memo it
            // is just "Cheque".
            if (!TextUtils.isEmpty(payment.memo)) {
                viewHolder.paymentDetails.setText(method.name + " | " + payment.memo);
            } else {
                viewHolder.paymentDetails.setText(method.name);
            }
            // The cash icon is the default for any method name other than the three cases below.
            Drawable paymentDrawable = context.getResources().getDrawable(R.drawable.ic_payment_cash);
            // A null method name throws here. The catch below handles it, so no icon is loaded for
            // that row.
            switch (method.name) {
                case "Cheque": {
                    paymentDrawable = context.getResources().getDrawable(R.drawable.ic_payment_check);
                    break;
                }
                case "Carte": {
                    paymentDrawable = context.getResources().getDrawable(R.drawable.ic_payment_card);
                    break;
                }
                case "Points": {
                    paymentDrawable = context.getResources().getDrawable(R.drawable.ic_reward);
                    break;
                }
            }
            Glide.with(this.context).load(paymentDrawable).into(viewHolder.paymentIcon);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("PAY_ADPATER", ex.getMessage());
        }
        // Runs even when binding failed above, so the row still animates.
        this.animateItem(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return this.payments.size();
    }


    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself while parent still
        // supplies its layout params.
        View itemView = this.inflater.inflate(R.layout.item_payment,
                parent, false);
        PaymentViewHolder viewHolder = new PaymentViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Removes from the shared list and notifies only that position, so later rows shift without a
     * full rebind. A position outside the list makes remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.payments.remove(position);
        this.notifyItemRemoved(position);
    }

    /**
     * Holds the views of one payment row. The two layouts and the frame are public so code outside
     * the adapter can reach them.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_payment_amount)
        TextView paymentAmount;
        @BindView(R.id.item_payemnt_detail)
        TextView paymentDetails;
        @BindView(R.id.payment_icon)
        ImageView paymentIcon;

        @BindView(R.id.item_view_background)
        public RelativeLayout viewBackground;
        @BindView(R.id.item_view_foreground)
        public RelativeLayout viewForeground;
        @BindView(R.id.item_frame_background)
        public FrameLayout mBackground;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through this holder's view binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
