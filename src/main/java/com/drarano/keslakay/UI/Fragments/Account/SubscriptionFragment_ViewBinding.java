/*
 * Connects SubscriptionFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor finds each view by id under the source view and writes it into the
 * fragment's package-visible field. unbind then nulls every one of those fields and the stored
 * target, so calling it a second time throws.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings have already been cleared.
     */
    private SubscriptionFragment target;

    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        this.target = target;
        // The optional lookup leaves a field null when the layout has no view with that id, so the
        // fragment's later calls on that field would fail instead of this constructor. The string
        // names the field only for type-mismatch errors.
        target.container = Utils.findOptionalViewAsType(source, R.id.detail, "field 'container'", LinearLayout.class);
        target.tvBussinessName = Utils.findOptionalViewAsType(source, R.id.tv_business_name, "field 'tvBussinessName'", TextView.class);
        target.tvStoreName = Utils.findOptionalViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvDeviceName = Utils.findOptionalViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvStoreFee = Utils.findOptionalViewAsType(source, R.id.tv_store_fee, "field 'tvStoreFee'", TextView.class);
        target.tvStoreRenewal = Utils.findOptionalViewAsType(source, R.id.tv_store_renewal, "field 'tvStoreRenewal'", TextView.class);
        target.tvMemo = Utils.findOptionalViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.tvDetailMemo = Utils.findOptionalViewAsType(source, R.id.tv_detail_memo, "field 'tvDetailMemo'", TextView.class);
        target.tvWireTransferDetail = Utils.findOptionalViewAsType(source, R.id.tv_wire_transfer_detail, "field 'tvWireTransferDetail'", TextView.class);
        target.cardSubscription = Utils.findOptionalViewAsType(source, R.id.card_subscription_payment, "field 'cardSubscription'", CardView.class);
        target.mainContainer = Utils.findOptionalViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
    }

    /**
     * Reads the target once, rejects a repeated call, and then drops every view reference the
     * constructor set. After that the fragment no longer holds views from a discarded layout.
     */
    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.tvBussinessName = null;
        target.tvStoreName = null;
        target.tvDeviceName = null;
        target.tvStoreFee = null;
        target.tvStoreRenewal = null;
        target.tvMemo = null;
        target.tvDetailMemo = null;
        target.tvWireTransferDetail = null;
        target.cardSubscription = null;
        target.mainContainer = null;
    }
}
