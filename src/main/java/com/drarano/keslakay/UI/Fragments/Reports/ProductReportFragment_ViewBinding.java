package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import b1.a_2;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Fills each view field of ProductReportFragment from the view with the matching layout id. The
 * fragment uses these fields without null checks, so every one must be listed here.
 */
public class ProductReportFragment_ViewBinding implements Unbinder {

    public ProductReportFragment_ViewBinding(ProductReportFragment target, View source) {
        target.tvReportDate = a_2.c(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = a_2.c(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
        target.recyclerReport = a_2.c(source, R.id.recycler_product_report, "field 'recyclerReport'", RecyclerView.class);
        target.btnPrintReport = a_2.c(source, R.id.btn_print_report, "field 'btnPrintReport'", ImageButton.class);
        target.tvTotalQuantity = a_2.c(source, R.id.tv_total_qty, "field 'tvTotalQuantity'", TextView.class);
        target.tvTotalAmount = a_2.c(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    }
}
