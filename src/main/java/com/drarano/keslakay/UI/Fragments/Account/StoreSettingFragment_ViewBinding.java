package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.R;

public class StoreSettingFragment_ViewBinding implements Unbinder {
    public StoreSettingFragment_ViewBinding(StoreSettingFragment target, View source) {
        target.headerContainer = ViewFinder.findViewAsType(source, R.id.store_header_layout, "field 'headerContainer'", RelativeLayout.class);
        target.logoView = ViewFinder.findViewAsType(source, R.id.store_logo_image, "field 'logoView'", ShimmerImageView.class);
        target.settingItemList = ViewFinder.findViewAsType(source, R.id.store_scroll_view, "field 'settingItemList'", ScrollView.class);
        target.storeAddressSetting = ViewFinder.findViewAsType(source, R.id.store_address_setting, "field 'storeAddressSetting'", LinearLayout.class);
        target.storeRateSetting = ViewFinder.findViewAsType(source, R.id.store_rate_setting, "field 'storeRateSetting'", LinearLayout.class);
        target.storePhoneSetting = ViewFinder.findViewAsType(source, R.id.store_phone_setting, "field 'storePhoneSetting'", LinearLayout.class);
        target.storeEmailSetting = ViewFinder.findViewAsType(source, R.id.store_address_email, "field 'storeEmailSetting'", LinearLayout.class);
        target.storeSaleDeviceSetting = ViewFinder.findViewAsType(source, R.id.store_sale_device_setting, "field 'storeSaleDeviceSetting'", LinearLayout.class);
        target.mainSettingBack = ViewFinder.findViewAsType(source, R.id.main_setting_back, "field 'mainSettingBack'", ImageButton.class);
    }
}
