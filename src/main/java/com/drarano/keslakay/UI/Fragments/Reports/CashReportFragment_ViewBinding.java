/*
 * Binds the fragment's seven view fields to their layout ids and sets them back to null on unbind.
 * Each lookup is optional, so a missing id leaves its field null instead of failing. unbind may
 * run only once; a second call throws IllegalStateException.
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

public class CashReportFragment_ViewBinding implements Unbinder {
    private CashReportFragment target;

    /**
     * All lookups run in the constructor, so the fields are set as soon as the binding object
     * exists.
     */
    public CashReportFragment_ViewBinding(CashReportFragment target, View source){
        this.target = target;
        target.tvReportDate = Utils.findOptionalViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.tvSuccessFullSales = Utils.findOptionalViewAsType(source, R.id.tv_successfull_sales, "field 'tvSuccessFullSales'", TextView.class);
        target.tvCanceledSales = Utils.findOptionalViewAsType(source, R.id.tv_failed_sales, "field 'tvCanceledSales'", TextView.class);
        target.tvTotalSales = Utils.findOptionalViewAsType(source, R.id.tv_total_sales, "field 'tvTotalSales'", TextView.class);
        target.cardDateFilter = Utils.findOptionalViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = Utils.findOptionalViewAsType(source, R.id.recyler_cash_report, "field 'recyclerReport'", RecyclerView.class);
        target.reportPrint = Utils.findOptionalViewAsType(source, R.id.btn_print_report, "field 'reportPrint'", ImageButton.class);
    }

    @Override
    public void unbind() {
        CashReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the null check above catches a repeated
        // call.
        this.target = null;

        target.tvReportDate = null;
        target.tvSuccessFullSales = null;
        target.tvCanceledSales = null;
        target.tvTotalSales = null;
        target.cardDateFilter = null;
        target.recyclerReport = null;
        target.reportPrint = null;
    }
}
