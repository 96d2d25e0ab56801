/*
 * Binds the stock report row holder's card, product image and five stock text fields from the item
 * layout, and clears them on unbind. Each id is resolved under the source view and cast to its
 * declared class; a missing or mistyped view makes the constructor throw with the field name in
 * the message. unbind nulls target first, so a second call fails with IllegalStateException before
 * any field is touched.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.R;

public class StockReportAdapter$StockReportViewHolder_ViewBinding implements Unbinder {
    private StockReportAdapter.StockReportViewHolder target;

    public StockReportAdapter$StockReportViewHolder_ViewBinding(
            StockReportAdapter.StockReportViewHolder target, View source) {
        this.target = target;

        target.stockView = Utils.findRequiredViewAsType(source, R.id.stock_item, "field 'stockView'", CardView.class);
        // The image field uses the shimmer image view class, so StockReportAdapter can start and
        // stop its animation around an image load.
        target.productImage = Utils.findRequiredViewAsType(source, R.id.product_picture, "field 'productImage'", ShimmerImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productName'", TextView.class);
        target.stockInitial = Utils.findRequiredViewAsType(source, R.id.tv_stock_initial, "field 'stockInitial'", TextView.class);
        target.stockSold = Utils.findRequiredViewAsType(source, R.id.tv_stock_sold, "field 'stockSold'", TextView.class);
        // The adjustment field is bound from the tv_stock_adjustement id exactly as spelled in the
        // layout.
        target.stockAdjustment = Utils.findRequiredViewAsType(source, R.id.tv_stock_adjustement, "field 'stockAdjustment'", TextView.class);
        target.stockReceived = Utils.findRequiredViewAsType(source, R.id.tv_stock_received, "field 'stockReceived'", TextView.class);
        target.stockFinal = Utils.findRequiredViewAsType(source, R.id.tv_stock_final, "field 'stockFinal'", TextView.class);
    }

    @Override
    public void unbind() {
        StockReportAdapter.StockReportViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder keeps no view
        // references after unbinding.
        target.stockView = null;
        target.productImage = null;
        target.productName = null;
        target.stockInitial = null;
        target.stockSold = null;
        target.stockAdjustment = null;
        target.stockReceived = null;
        target.stockFinal = null;
    }
}
