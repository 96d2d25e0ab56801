/*
 * Binds the four tile layouts of ReportsFragment to its fields by id, checking each view's type,
 * and clears those fields again on unbind.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ReportsFragment_ViewBinding implements Unbinder {
    private ReportsFragment target;

    public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
        this.target = target;
        target.stockReport = Utils.findRequiredViewAsType(source, R.id.layout_stock_report, "field 'stockReport'", RelativeLayout.class);
        target.cashReport = Utils.findRequiredViewAsType(source, R.id.layout_cash_report, "field 'cashReport'", RelativeLayout.class);
        target.saleHistory = Utils.findRequiredViewAsType(source, R.id.layout_sale_history, "field 'saleHistory'", RelativeLayout.class);
        target.productReport = Utils.findRequiredViewAsType(source, R.id.layout_product_report, "field 'productReport'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReportsFragment target = this.target;
        // Calling unbind twice throws an IllegalStateException, because the first call drops the
        // target reference before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stockReport = null;
        target.cashReport = null;
        target.saleHistory = null;
        target.productReport = null;
    }
}
