package com.drarano.keslakay.UI.Fragments.Reports;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SaleHistoryFragment_ViewBinding implements Unbinder {
    public SaleHistoryFragment_ViewBinding(SaleHistoryFragment target, View source) {
        target.recyclerTickets = ViewFinder.findRequiredViewAsType(source, R.id.recycler_tickets, "field 'recyclerTickets'", RecyclerView.class);
        target.btnReorder = ViewFinder.findRequiredViewAsType(source, R.id.btn_reorder, "field 'btnReorder'", CircleImageView.class);
        target.tvReportDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.cardDateFilter = ViewFinder.findRequiredViewAsType(source, R.id.card_date_filter, "field 'cardDateFilter'", CardView.class);
    }
}
