/*
 * Shows each CashReport as its amount in the report's own currency, the payment method's name, and
 * an icon chosen from that name. One currency formatter serves all rows. The constructor sets its
 * currency from the store's rate, falling back to HTG, and each bind then resets it from the
 * report's rate before formatting.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import app.device.BoxProvider;

import com.bumptech.glide.Glide;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.CashReport;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CashReportAdapter extends RecyclerView.Adapter<CashReportAdapter.CashReportViewHolder> {
    List<CashReport> reports;
    Context context;
    private LayoutInflater inflater;
    /**
     * Highest position animated so far; rows at or below it appear without the push-up effect.
     */
    private int lastAnimatedPosition = -1;
    NumberFormat currencyFormat;
    private static int selectedPosition = -1;


    public CashReportAdapter(Context context, List<CashReport> reports) {
        this.reports = reports;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Locale.FRANCE fixes the separators and where the symbol goes; only the currency is
        // changed later.
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        try{
            // Any failure here, such as a missing device or rate, or a rate name that is not a
            // valid ISO 4217 currency code, selects HTG instead.
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId);
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        }catch (Exception ex){
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        DecimalFormat priceFormat = new DecimalFormat("0.00");
    }

    /**
     * Animates only positions beyond the highest one animated. For example, after rows 0 to 4 have
     * been animated, scrolling back to row 2 shows it without the effect.
     */
    private void animateItem(View viewToAnimate, int position) {
        // If the current position of view is greater than the last one animated
        if (position > lastAnimatedPosition) {

            //1. We setup the animation
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up);

            // 2. We start the animation
            viewToAnimate.startAnimation(animation);

            //3. Set the current position to be the last animated one
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(CashReportViewHolder holder, int position) {

        if (selectedPosition == -1) {
            selectedPosition = 0;

        }
        CashReport report = reports.get(position);
        try {
            // Method and rate come from the ids stored on the report; a failure in either lookup
            // or in the currency code is handled by the catch below.
            Method method = BoxProvider.getMethodBox().get(report.methodId);
            Rate rate = BoxProvider.getRateBox().get(report.rateId);
            // The shared formatter's currency changes per row, so rows with different rates each
            // show their own currency.
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
            holder.reportAmount.setText(currencyFormat.format(report.amount));
            holder.reportDetail.setText(method.name);
            // Cash is the default icon; only the exact, case-sensitive names below pick another,
            // so "carte" keeps the cash icon.
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_payment_cash);
            switch (method.name) {
                case "Carte":
                    drawable = context.getResources().getDrawable(R.drawable.ic_payment_card);
                    break;
                case "Cheque":
                    drawable = context.getResources().getDrawable(R.drawable.ic_payment_check);
                    break;
                case "Points":
                    drawable = context.getResources().getDrawable(R.drawable.ic_reward);
                    break;
                default:
                    break;
            }
            Glide.with(context)
                    .load(drawable)
                    .into(holder.methodIcon);

        } catch (Exception e) {
            // If a lookup fails, the row is emptied, so a recycled view shows nothing of another
            // report.
            holder.reportAmount.setText("");
            holder.reportDetail.setText("");
            Glide.with(context).clear(holder.methodIcon);
            e.printStackTrace();
            Log.d("REPORT_ADAPTER", e.getMessage());
        }

        animateItem(holder.itemView, position);

    }

    @Override
    public CashReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cash_report, parent, false);
        return new CashReportViewHolder(view);
    }

    /**
     * Clears and refills the list given to the constructor, so that caller's list changes too,
     * then rebinds all rows.
     */
    public void setReports(List<CashReport> reports) {
        this.reports.clear();
        this.reports.addAll(reports);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public class CashReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view_background)
        public RelativeLayout viewBackground;
        @BindView(R.id.item_view_foreground)
        public RelativeLayout viewForeground;
        @BindView(R.id.item_frame_background)
        public FrameLayout mBackground;

        /**
         * Package-private, unlike the three layout fields, but still reachable by the binding
         * class in the same package.
         */
        @BindView(R.id.item_report_amount)
        TextView reportAmount;
        @BindView(R.id.item_report_detail)
        TextView reportDetail;
        @BindView(R.id.method_icon)
        ImageView methodIcon;

        public CashReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
