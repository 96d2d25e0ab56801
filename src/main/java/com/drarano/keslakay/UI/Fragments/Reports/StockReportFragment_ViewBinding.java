/*
 * Connects StockReportFragment to its layout: the constructor finds the date text, filter card and
 * report recycler by id in the given view and stores them in the fragment's fields, and unbind
 * clears them.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class StockReportFragment_ViewBinding implements Unbinder {
    private StockReportFragment target;

    public StockReportFragment_ViewBinding(StockReportFragment target, View source) {
        this.target = target;
        // Each lookup requires a view of the stated type; the text names the field for any error.
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = Utils.findRequiredViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_stock_report, "field 'recyclerReport'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StockReportFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReportDate = null;
        target.cardDateFilter = null;
        target.recyclerReport = null;
    }
}
