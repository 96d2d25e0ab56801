/*
 * Connects SaleHistoryFragment to its layout: the constructor finds the recycler, reorder button,
 * date text and filter card by id in the given view and stores them in the fragment's fields, and
 * unbind clears them again.
 */
package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SaleHistoryFragment_ViewBinding implements Unbinder {
    private SaleHistoryFragment target;

    public SaleHistoryFragment_ViewBinding(SaleHistoryFragment target, View source) {
        this.target = target;
        // Each lookup requires a view of the stated type; the text names the field for any error.
        target.recyclerTickets = Utils.findRequiredViewAsType(source, R.id.recycler_tickets, "field 'recyclerTickets'", RecyclerView.class);
        target.btnReorder = Utils.findRequiredViewAsType(source, R.id.btn_reorder, "field 'btnReorder'", CircleImageView.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = Utils.findRequiredViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
    }

    @Override
    public void unbind() {
        SaleHistoryFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerTickets = null;
        target.btnReorder = null;
        target.tvReportDate = null;
        target.cardDateFilter = null;
    }
}
