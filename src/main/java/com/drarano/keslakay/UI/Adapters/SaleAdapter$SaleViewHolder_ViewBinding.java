/*
 * Binds the sale row holder's four text fields and its foreground and background containers from
 * the item layout, and clears them on unbind. Each id is looked up under the source view and cast
 * to the declared class; a missing or mistyped view makes the constructor throw. unbind may run
 * only once, because the second call finds target null and throws IllegalStateException.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.keslakay.R;

public class SaleAdapter$SaleViewHolder_ViewBinding implements Unbinder {
    private SaleAdapter.SaleViewHolder target;

    public SaleAdapter$SaleViewHolder_ViewBinding(SaleAdapter.SaleViewHolder target, View source) {
        this.target = target;

        target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'ticketNumber'", TextView.class);
        target.ticketTotal = Utils.findRequiredViewAsType(source, R.id.tv_ticket_total, "field 'ticketTotal'", TextView.class);
        target.ticketCustomer = Utils.findRequiredViewAsType(source, R.id.tv_ticket_customer, "field 'ticketCustomer'", TextView.class);
        target.ticketDate = Utils.findRequiredViewAsType(source, R.id.tv_ticket_date, "field 'ticketDate'", TextView.class);
        target.viewForeground = Utils.findRequiredViewAsType(source, R.id.item_view_foreground, "field 'viewForeground'", RelativeLayout.class);
        // The ticket_container id is bound to the viewBackground field, which SaleAdapter
        // recolours by sale status.
        target.viewBackground = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'viewBackground'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SaleAdapter.SaleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind fails at the null
        // check above.
        this.target = null;

        target.ticketNumber = null;
        target.ticketTotal = null;
        target.ticketCustomer = null;
        target.ticketDate = null;
        target.viewForeground = null;
        target.viewBackground = null;
    }
}
