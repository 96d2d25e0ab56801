package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        target.container = ViewFinder.findViewAsType(source, R.id.detail, "field 'container'", LinearLayout.class);
        target.tvBussinessName = ViewFinder.findViewAsType(source, R.id.tv_business_name, "field 'tvBussinessName'", TextView.class);
        target.tvStoreName = ViewFinder.findViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvDeviceName = ViewFinder.findViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvStoreFee = ViewFinder.findViewAsType(source, R.id.tv_store_fee, "field 'tvStoreFee'", TextView.class);
        target.tvStoreRenewal = ViewFinder.findViewAsType(source, R.id.tv_store_renewal, "field 'tvStoreRenewal'", TextView.class);
        target.tvMemo = ViewFinder.findViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.tvDetailMemo = ViewFinder.findViewAsType(source, R.id.tv_detail_memo, "field 'tvDetailMemo'", TextView.class);
        target.tvWireTransferDetail = ViewFinder.findViewAsType(source, R.id.tv_wire_transfer_detail, "field 'tvWireTransferDetail'", TextView.class);
        target.cardSubscription = ViewFinder.findViewAsType(source, R.id.card_subscription_payment, "field 'cardSubscription'", CardView.class);
        target.mainContainer = ViewFinder.findViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
    }
}
