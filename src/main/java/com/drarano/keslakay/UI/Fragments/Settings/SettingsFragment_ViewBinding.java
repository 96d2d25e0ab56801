package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Assigns each settings view field from the inflated layout. IDs and types must match
 * fragment_settings; for example, layout_store_account is a CardView while layout_help,
 * layout_sync and layout_legal are RelativeLayouts. A type change in the layout must be mirrored
 * here and in SettingsFragment.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment_ViewBinding(final SettingsFragment settingsFragment, final View view) {
        settingsFragment.cardStoreManagement = b1.a_2.c(view, R.id.card_store_management, "field 'cardStoreManagement'", CardView.class);
        settingsFragment.cardStoreSetting = b1.a_2.c(view, R.id.card_store_setting, "field 'cardStoreSetting'", CardView.class);
        settingsFragment.storeAccountLayout = b1.a_2.c(view, R.id.layout_store_account, "field 'storeAccountLayout'", CardView.class);
        settingsFragment.helpLayout = b1.a_2.c(view, R.id.layout_help, "field 'helpLayout'", RelativeLayout.class);
        settingsFragment.cardSync = b1.a_2.c(view, R.id.card_sync, "field 'cardSync'", CardView.class);
        settingsFragment.cardHelp = b1.a_2.c(view, R.id.card_help, "field 'cardHelp'", CardView.class);
        settingsFragment.syncLayout = b1.a_2.c(view, R.id.layout_sync, "field 'syncLayout'", RelativeLayout.class);
        settingsFragment.legalLayout = b1.a_2.c(view, R.id.layout_legal, "field 'legalLayout'", RelativeLayout.class);
        settingsFragment.tvLogout = b1.a_2.c(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        settingsFragment.tvVersionName = b1.a_2.c(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    }
}
