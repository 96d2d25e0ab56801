/*
 * Connects SettingsFragment's ten view fields to the inflated layout by id and disconnects them
 * again. Each lookup passes the id, a field description for the error message and the expected
 * class to findRequiredViewAsType. A missing view, or one of another type, therefore fails during
 * binding rather than later in onViewCreated. unbind nulls every field and the target so the
 * fragment no longer holds the views.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.keslakay.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(final SettingsFragment settingsFragment, final View view) {
        this.target = settingsFragment;
        settingsFragment.cardStoreManagement = Utils.findRequiredViewAsType(view, R.id.card_store_management, "field 'cardStoreManagement'", CardView.class);
        settingsFragment.cardStoreSetting = Utils.findRequiredViewAsType(view, R.id.card_store_setting, "field 'cardStoreSetting'", CardView.class);
        // storeAccountLayout is looked up as a CardView even though its id starts with layout_, so
        // the layout must declare that view as a CardView.
        settingsFragment.storeAccountLayout = Utils.findRequiredViewAsType(view, R.id.layout_store_account, "field 'storeAccountLayout'", CardView.class);
        settingsFragment.helpLayout = Utils.findRequiredViewAsType(view, R.id.layout_help, "field 'helpLayout'", RelativeLayout.class);
        settingsFragment.cardSync = Utils.findRequiredViewAsType(view, R.id.card_sync, "field 'cardSync'", CardView.class);
        settingsFragment.cardHelp = Utils.findRequiredViewAsType(view, R.id.card_help, "field 'cardHelp'", CardView.class);
        settingsFragment.syncLayout = Utils.findRequiredViewAsType(view, R.id.layout_sync, "field 'syncLayout'", RelativeLayout.class);
        settingsFragment.legalLayout = Utils.findRequiredViewAsType(view, R.id.layout_legal, "field 'legalLayout'", RelativeLayout.class);
        settingsFragment.tvLogout = Utils.findRequiredViewAsType(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        settingsFragment.tvVersionName = Utils.findRequiredViewAsType(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardStoreManagement = null;
        target.cardStoreSetting = null;
        target.storeAccountLayout = null;
        target.helpLayout = null;
        target.cardSync = null;
        target.cardHelp = null;
        target.syncLayout = null;
        target.legalLayout = null;
        target.tvLogout = null;
        target.tvVersionName = null;
    }
}
