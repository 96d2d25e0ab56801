/*
 * Binds the six views of ProductReportFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id in the inflated source, checking its type, and keeps the
 * fragment so unbind can later null the same six fields.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ProductReportFragment_ViewBinding implements Unbinder {
    private ProductReportFragment target;

    public ProductReportFragment_ViewBinding(ProductReportFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or has another view
        // type, and the quoted field name goes into that message.
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = Utils.findRequiredViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_product_report, "field 'recyclerReport'", RecyclerView.class);
        target.btnPrintReport = Utils.findRequiredViewAsType(source, R.id.btn_print_report, "field 'btnPrintReport'", ImageButton.class);
        target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_total_qty, "field 'tvTotalQuantity'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductReportFragment target = this.target;
        // A second unbind throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReportDate = null;
        target.cardDateFilter = null;
        target.recyclerReport = null;
        target.btnPrintReport = null;
        target.tvTotalQuantity = null;
        target.tvTotalAmount = null;
    }
}
