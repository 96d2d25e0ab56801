package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.RelativeLayout;

import b1.a_2;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ReportsFragment_ViewBinding implements Unbinder {

    /**
     * Binds the four menu rows by layout id. ReportsFragment.onClick switches on these same ids.
     */
    public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
        target.stockReport = a_2.c(source, R.id.layout_stock_report, "field 'stockReport'", RelativeLayout.class);
        target.cashReport = a_2.c(source, R.id.layout_cash_report, "field 'cashReport'", RelativeLayout.class);
        target.saleHistory = a_2.c(source, R.id.layout_sale_history, "field 'saleHistory'", RelativeLayout.class);
        target.productReport = a_2.c(source, R.id.layout_product_report, "field 'productReport'", RelativeLayout.class);
    }
}
