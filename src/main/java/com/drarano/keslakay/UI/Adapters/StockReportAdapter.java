/*
 * Shows one row per stock report: the product's name and image plus initial, sold, received, final
 * and adjusted quantities. onBindViewHolder loads the Product for each report through BoxProvider,
 * writes the quantities through DeviceUtils.formatDecimal, and loads the image with Glide while a
 * shimmer animation runs. A tap on the card only shows a short toast naming the product. Rows push
 * up the first time a position beyond all earlier ones is bound, and setReports refills the shared
 * list in place.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.StockReport;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;
import app.device.DeviceUtils;

public class StockReportAdapter extends RecyclerView.Adapter<StockReportAdapter.StockReportViewHolder> {

    List<StockReport> reports;
    /**
     * Static, so its value is shared by every instance of this adapter.
     */
    private static int lastClickedPosition = -1;
    Context context;
    NumberFormat currencyFormat;
    private LayoutInflater inflater;

    public class StockReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stock_item) CardView stockView;
        @BindView(R.id.product_picture) ShimmerImageView productImage;
        @BindView(R.id.tv_product_name) TextView productName;
        @BindView(R.id.tv_stock_initial) TextView stockInitial;
        @BindView(R.id.tv_stock_sold) TextView stockSold;
        @BindView(R.id.tv_stock_adjustement) TextView stockAdjustment;
        @BindView(R.id.tv_stock_received) TextView stockReceived;
        @BindView(R.id.tv_stock_final) TextView stockFinal;

        public StockReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Highest position animated so far; at -1, position 0 animates first.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Example: after rows 0 to 4 are bound, the value is 4, so rebinding 2 does nothing while 5
     * plays push_up; setReports never resets it.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    public StockReportAdapter(Context context, List<StockReport> reports) {
        this.reports = reports;

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        // The store rate's name must be a valid currency code; any failure in the lookup or in
        // Currency.getInstance falls back to HTG.
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue());
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception e) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));

        }

        DecimalFormat df = new DecimalFormat("0");



    }


    @Override
    public StockReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the constructor's context rather than from the parent view
        // group.
        View itemView = inflater.inflate(R.layout.item_stock_report, viewGroup, false);
        StockReportViewHolder viewHolder = new StockReportViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StockReportViewHolder holder, final int position) {

        // Turns only the initial -1 into 0; any other value passes through unchanged.
        lastClickedPosition = (lastClickedPosition == -1) ? 0 : lastClickedPosition;

        StockReport report = reports.get(position);
        //set data
        try {
                // If the product is not found, reading product.name throws and the outer catch
                // skips every step below, so the quantities, listener and image stay as the
                // recycled row last showed them.
                final Product product = BoxProvider.getProductBox().get(report.productId);

            holder.productName.setText(product.name);

            // Each quantity has its own try, so one failed format leaves that field unchanged
            // without stopping the others.
            try {
                holder.stockInitial.setText(DeviceUtils.formatDecimal(report.initial));
            } catch (Exception e) {

            }

            try {
                holder.stockSold.setText(DeviceUtils.formatDecimal(report.sales));
            } catch (Exception e) {

            }
            try {
                holder.stockReceived.setText(DeviceUtils.formatDecimal(report.receivings));
            } catch (Exception e) {

            }

            try {
                holder.stockFinal.setText(DeviceUtils.formatDecimal(report.finalStock));
            } catch (Exception e) {

            }

            try {
                holder.stockAdjustment.setText(DeviceUtils.formatDecimal(report.adjustements));
            } catch (Exception e) {

            }

            // product is final, so the listener names the product bound at this call.
            holder.stockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Stock transactions for " + product.name + " coming soon...", Toast.LENGTH_SHORT).show();
                }
            });
            // A null or empty imageUrl hides the image without starting a load.
            if (!TextUtils.isEmpty(product.imageUrl))
            {
                holder.productImage.setVisibility(View.VISIBLE);
                // The shimmer runs until a listener below stops it on success or failure.
                holder.productImage.startAnimation();
                Glide.with(context)
                        .load(product.imageUrl)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.productImage.stopAnimation();

                                holder.productImage.setVisibility(View.INVISIBLE);
                                // Returning false from both callbacks lets Glide apply its normal
                                // handling: on failure its own error path, on success it places
                                // the drawable into the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.productImage.stopAnimation();

                                return false;
                            }
                        })
                        .into(holder.productImage);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the image's space, so rows without a picture
                // keep the same layout.
                holder.productImage.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the outer catch fired, so a failed row still animates.
        animateItem(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Refills the list object given to the constructor in place, then redraws every row.
     */
    public void setReports(List<StockReport> stockReports) {
        reports.clear();
        reports.addAll(stockReports);
        notifyDataSetChanged();
    }
}
