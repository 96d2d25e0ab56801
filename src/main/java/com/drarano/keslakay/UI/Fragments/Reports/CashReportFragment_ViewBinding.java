package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Copies each bound view into the fragment's fields.
 */
public class CashReportFragment_ViewBinding implements Unbinder {

    /**
     * Every view is looked up by id and checked against its expected type. The quoted field names
     * label any lookup failure.
     */
    public CashReportFragment_ViewBinding(CashReportFragment target, View source){
        target.tvReportDate = ViewFinder.findViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.tvSuccessFullSales = ViewFinder.findViewAsType(source, R.id.tv_successfull_sales, "field 'tvSuccessFullSales'", TextView.class);
        target.tvCanceledSales = ViewFinder.findViewAsType(source, R.id.tv_failed_sales, "field 'tvCanceledSales'", TextView.class);
        target.tvTotalSales = ViewFinder.findViewAsType(source, R.id.tv_total_sales, "field 'tvTotalSales'", TextView.class);
        target.cardDateFilter = ViewFinder.findViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = ViewFinder.findViewAsType(source, R.id.recyler_cash_report, "field 'recyclerReport'", RecyclerView.class);
        target.reportPrint = ViewFinder.findViewAsType(source, R.id.btn_print_report, "field 'reportPrint'", ImageButton.class);
    }

}
