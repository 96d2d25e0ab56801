/*
 * Connects SaleOptionFragment's annotated view fields to the views of its inflated layout, in the
 * class form that ButterKnife.bind looks up for that fragment. The constructor does all the work:
 * it finds each view by id, checks its type and assigns it to the matching field. The fragment may
 * use these fields only after bind has run.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.keslakay.R;

public class SaleOptionFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: a missing id or a view of another type makes the library throw,
     * with the quoted field description in the message.
     */
    public SaleOptionFragment_ViewBinding(SaleOptionFragment saleOptionFragment, View view) {
        saleOptionFragment.btnPrint = Utils.findRequiredViewAsType(view, R.id.btn_print_sale, "field 'btnPrint'", AppCompatButton.class);
        saleOptionFragment.btnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel_sale, "field 'btnCancel'", AppCompatButton.class);
        saleOptionFragment.tvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete_sale, "field 'tvDelete'", TextView.class);
        saleOptionFragment.tvSaleNumber = Utils.findRequiredViewAsType(view, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
        saleOptionFragment.tvCustomerName = Utils.findRequiredViewAsType(view, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        saleOptionFragment.tvInfoTotalReceived = Utils.findRequiredViewAsType(view, R.id.tv_info_received, "field 'tvInfoTotalReceived'", TextView.class);
        saleOptionFragment.tvUsername = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
        saleOptionFragment.tvSubtotal =  Utils.findRequiredViewAsType(view, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        saleOptionFragment.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        saleOptionFragment.tvTaxe = Utils.findRequiredViewAsType(view, R.id.tv_taxe, "field 'tvTaxe'", TextView.class);
        saleOptionFragment.tvNetTotal = Utils.findRequiredViewAsType(view, R.id.tv_net_total, "field 'tvNetTotal'", TextView.class);
        saleOptionFragment.tvTotalReceived = Utils.findRequiredViewAsType(view, R.id.tv_total_received, "field 'tvTotalReceived'", TextView.class);
        saleOptionFragment.tvTotalGiven = Utils.findRequiredViewAsType(view, R.id.tv_total_given, "field 'tvTotalGiven'", TextView.class);

        // The two lists are bound like the labels; their adapters are attached later in
        // onViewCreated.
        saleOptionFragment.rvItems = Utils.findRequiredViewAsType(view, R.id.recycler_item_resume, "field 'rvItems'", RecyclerView.class);
        saleOptionFragment.rvPayments = Utils.findRequiredViewAsType(view, R.id.recycler_payment_resume, "field 'rvPayments'", RecyclerView.class);
    }

    /**
     * Unbinding is empty, so the fragment's fields are not cleared here.
     */
    @Override
    public void unbind() {

    }
}
