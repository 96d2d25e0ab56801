/*
 * Connects StoreSettingFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each view by its id in the source view and assigns it straight
 * to the fragment's package-visible field. unbind then resets those fields to null and drops the
 * stored reference, so a second unbind call is rejected.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.R;

public class StoreSettingFragment_ViewBinding implements Unbinder {
    /**
     * The target is held only until unbind sets it to null, and that null value is what marks the
     * bindings as cleared.
     */
    private StoreSettingFragment target;

    public StoreSettingFragment_ViewBinding(StoreSettingFragment target, View source) {
        this.target = target;
        // The optional lookup yields null instead of throwing when the layout has no view with
        // that id. The text string only names the field for the error raised if the found view has
        // a different type.
        target.headerContainer = Utils.findOptionalViewAsType(source, R.id.store_header_layout, "field 'headerContainer'", RelativeLayout.class);
        target.logoView = Utils.findOptionalViewAsType(source, R.id.store_logo_image, "field 'logoView'", ShimmerImageView.class);
        target.settingItemList = Utils.findOptionalViewAsType(source, R.id.store_scroll_view, "field 'settingItemList'", ScrollView.class);
        target.storeAddressSetting = Utils.findOptionalViewAsType(source, R.id.store_address_setting, "field 'storeAddressSetting'", LinearLayout.class);
        target.storeRateSetting = Utils.findOptionalViewAsType(source, R.id.store_rate_setting, "field 'storeRateSetting'", LinearLayout.class);
        target.storePhoneSetting = Utils.findOptionalViewAsType(source, R.id.store_phone_setting, "field 'storePhoneSetting'", LinearLayout.class);
        target.storeEmailSetting = Utils.findOptionalViewAsType(source, R.id.store_address_email, "field 'storeEmailSetting'", LinearLayout.class);
        target.storeSaleDeviceSetting = Utils.findOptionalViewAsType(source, R.id.store_sale_device_setting, "field 'storeSaleDeviceSetting'", LinearLayout.class);
        target.mainSettingBack = Utils.findOptionalViewAsType(source, R.id.main_setting_back, "field 'mainSettingBack'", ImageButton.class);
    }

    /**
     * Clearing the fields lets the fragment drop its references to views of a destroyed layout.
     * Calling unbind twice throws IllegalStateException because the target is already null.
     */
    @Override
    public void unbind() {
        StoreSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerContainer = null;
        target.logoView = null;
        target.settingItemList = null;
        target.storeAddressSetting = null;
        target.storeRateSetting = null;
        target.storePhoneSetting = null;
        target.storeEmailSetting = null;
        target.storeSaleDeviceSetting = null;
        target.mainSettingBack = null;
    }
}
