package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class StockReportFragment_ViewBinding implements Unbinder {

    public StockReportFragment_ViewBinding(StockReportFragment target, View source) {
        target.tvReportDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = ViewFinder.findRequiredViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = ViewFinder.findRequiredViewAsType(source, R.id.recycler_stock_report, "field 'recyclerReport'", RecyclerView.class);
    }
}
