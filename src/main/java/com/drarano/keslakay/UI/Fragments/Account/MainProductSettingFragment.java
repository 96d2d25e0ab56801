/*
 * Store management menu with three rows: categories and products open their management screens
 * through SaleActivity.showFragment, while customers only shows a message. onResume sets the
 * activity header text, clears the search hint and restarts the first SettingsNavigator instance
 * that is not null. onViewCreated registers SettingsFragment as the back target.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Settings.SettingsFragment;

import navigation.SettingsNavigator;

public class MainProductSettingFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.layout_categories_setting)
    RelativeLayout storeCategories;
    @BindView(R.id.layout_products_services_setting)
    RelativeLayout storeProducts;
    @BindView(R.id.layout_customer_setting)
    RelativeLayout storeCustomers;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_product_setting, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Header and hint updates happen only when hosted by SaleActivity.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).setCartTotal("Magasin");
            ((SaleActivity) getActivity()).setSearchHint("");
        }
        // Primary, secondary and tertiary are checked in that order, and only the first non-null
        // one is restarted: stop, with its errors ignored, then start; the outer catch also
        // swallows errors from start.
        try {
            if (SettingsNavigator.getPrimary() != null) {
                try {
                    SettingsNavigator.getPrimary().stop();
                } catch (Exception e) {
                }
                SettingsNavigator.getPrimary().start();
            } else if (SettingsNavigator.getSecondary() != null) {
                try {
                    SettingsNavigator.getSecondary().stop();
                } catch (Exception e) {
                }
                SettingsNavigator.getSecondary().start();
            } else if (SettingsNavigator.getTertiary() != null) {
                try {
                    SettingsNavigator.getTertiary().stop();
                } catch (Exception e) {
                }
                SettingsNavigator.getTertiary().start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // All three rows share onClick, which tells them apart by view id.
        storeProducts.setOnClickListener((this::onClick));
        storeCategories.setOnClickListener((this::onClick));
        storeCustomers.setOnClickListener((this::onClick));

        ((SaleActivity) getActivity()).setBackTarget(new SettingsFragment(),
                "SETTING");

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_categories_setting:
                ((SaleActivity) getActivity()).showFragment(new CategoryFragment(),
                        "CATEGORY_MANAGEMENT");
                break;
            case R.id.layout_products_services_setting:
                ((SaleActivity) getActivity()).showFragment(new ProductFragment(),
                        "PRODUCT_MANAGEMENT");
                break;
            case R.id.layout_customer_setting:
                ((SaleActivity) getActivity()).showMessage("CUSTOMER ADD/EDIT", 3);
                break;
        }

    }
}
