/*
 * Shows the settings menu inside SaleActivity and routes each card or row to a screen.
 * onViewCreated binds the views, makes this fragment the click handler for every tappable view,
 * sets the sale fragment as the back target under "SALE", and reveals the management cards for
 * users whose roleId is below 3. onClick opens sub-screens through showFragment with a tag,
 * resumes the sale for sync, or confirms logout with a dialog. onResume retitles the host and
 * closes at most one open SettingsNavigator entry.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Account.MainProductSettingFragment;
import com.drarano.keslakay.UI.Fragments.Account.StoreSettingFragment;
import com.drarano.keslakay.UI.Fragments.Account.SubscriptionFragment;

import navigation.SettingsNavigator;

public class SettingsFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.card_store_management)
    CardView cardStoreManagement;
    @BindView(R.id.card_store_setting)
    CardView cardStoreSetting;
    @BindView(R.id.layout_store_account)
    CardView storeAccountLayout;
    @BindView(R.id.layout_help)
    RelativeLayout helpLayout;
    @BindView(R.id.card_sync)
    CardView cardSync;
    @BindView(R.id.card_help)
    CardView cardHelp;
    @BindView(R.id.layout_sync)
    RelativeLayout syncLayout;
    @BindView(R.id.layout_legal)
    RelativeLayout legalLayout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * A new builder is assigned each time logout is tapped.
     */
    MaterialAlertDialogBuilder logoutDialog;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * This method only inflates. Binding happens in onViewCreated, so the bound fields are null
     * until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The instanceof check lets this step be skipped under another host. The other methods
        // cast without checking, so they expect a SaleActivity host.
        if (this.getActivity() instanceof SaleActivity){
            ((SaleActivity)getActivity()).hideSystemUiDelayed();
            ((SaleActivity)getActivity()).setCartTotal(this.getString(R.string.setting));
        }

        try {
            // The navigator slots are checked in priority order, and only the first non-null one
            // is closed per resume. For example, with primary and secondary both set, only primary
            // is closed now. A failing cancel is ignored so that close still runs, and the outer
            // try swallows anything else.
            if (SettingsNavigator.getPrimary() != null){
                try {
                    SettingsNavigator.getPrimary().cancel();
                }catch (Exception ignored){}
                SettingsNavigator.getPrimary().close();
            }else if (SettingsNavigator.getSecondary() != null){
                try {
                    SettingsNavigator.getSecondary().cancel();
                }catch (Exception ignored){}
                SettingsNavigator.getSecondary().close();
            }else if (SettingsNavigator.getTertiary() != null){
                try {
                    SettingsNavigator.getTertiary().cancel();
                }catch (Exception ignored){}
                SettingsNavigator.getTertiary().close();
            }
        }catch (Exception ignored){}
    }

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);

        ButterKnife.bind(this, view);

        this.tvLogout.setOnClickListener(this::onClick);
        this.cardStoreSetting.setOnClickListener(this::onClick);
        this.legalLayout.setOnClickListener(this::onClick);
        this.helpLayout.setOnClickListener(this::onClick);
        this.cardStoreManagement.setOnClickListener(this::onClick);
        this.syncLayout.setOnClickListener(this::onClick);
        this.storeAccountLayout.setOnClickListener(this::onClick);
        this.cardSync.setOnClickListener(this::onClick);
        this.cardHelp.setOnClickListener(this::onClick);

        ((SaleActivity) getActivity()).setBackTarget(((SaleActivity) getActivity()).getSaleFragment(), "SALE");

        try {
            this.tvVersionName.setText("V 0.6.0");
        }catch (Exception ignored){}

        // Roles below 3 get the store management, account and store setting views made visible.
        // For roleId 3 or higher those views keep the visibility set in the layout.
        // App.getCurrentUser() must be non-null here.
        if (App.getCurrentUser().roleId < 3){
            this.cardStoreManagement.setVisibility(View.VISIBLE);
            this.storeAccountLayout.setVisibility(View.VISIBLE);
            this.cardStoreSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The help card and help row share one case, as do the sync card and sync row, so each
        // pair behaves the same. Every branch casts the activity to SaleActivity.
        switch (v.getId()){
            case R.id.card_store_management:
                ((SaleActivity) this.getActivity()).showFragment(new MainProductSettingFragment(),"STORE_MANAGEMENT");
                break;
            case R.id.card_store_setting:
                ((SaleActivity) this.getActivity()).showFragment(new StoreSettingFragment(),"STORE_SETTINGS");
                break;
            case R.id.layout_store_account:
                ((SaleActivity) this.getActivity()).showFragment(new SubscriptionFragment(), "SOLGC_SUBSCRIPTION");
                break;
            case R.id.card_help:
            case R.id.layout_help:
                ((SaleActivity) this.getActivity()).showFragment(new HelpFragment(),"HELP");
                break;
            case R.id.card_sync:
            case R.id.layout_sync:
                ((SaleActivity) this.getActivity()).resumeSale();
                break;
            case R.id.layout_legal:
                ((SaleActivity) this.getActivity()).showFragment(new LegalFragment(),"LEGAL");
                break;
            case R.id.tv_logout:
                // Choosing no only dismisses the dialog, and choosing yes calls logout with
                // exceptions ignored. In both cases the dismiss listener re-hides the system UI.
                this.logoutDialog = new MaterialAlertDialogBuilder(this.getActivity());
                this.logoutDialog.setTitle(R.string.disconnect);
                this.logoutDialog.setMessage(R.string.disconnect_message);
                this.logoutDialog.setNegativeButton(R.string.no, (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });

                this.logoutDialog.setPositiveButton(R.string.yes, (DialogInterface dialog, int which) -> {
                    try {
                        ((SaleActivity)getActivity()).logout();
                    }catch (Exception ignored){}

                });
                this.logoutDialog.setOnDismissListener((DialogInterface dialog) -> ((SaleActivity)getActivity()).hideSystemUiDelayed());
                this.logoutDialog.create().show();
                break;
        }
    }
}
