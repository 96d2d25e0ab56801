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

import l6.SettingsNavigator;

/**
 * Store settings menu. It opens category and product management; the customer entry only shows a
 * message.
 */
public class MainProductSettingFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.layout_categories_setting)
    RelativeLayout storeCategories;
    @BindView(R.id.layout_products_services_setting)
    RelativeLayout storeProducts;
    @BindView(R.id.layout_customer_setting)
    RelativeLayout storeCustomers;


    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_product_setting, container, false);
    }

    @Override
    public void U0() {
        super.U0();

    }

    @Override
    public void Z0() {
        super.Z0();
        if (x() instanceof SaleActivity) {
            ((SaleActivity) x()).hideSystemUiDelayed();
            ((SaleActivity) x()).setCartTotal("Magasin");
            ((SaleActivity) x()).setSearchHint("");
        }
        // Checks i(), h() and g() in that order and acts only on the first non-null one. A failing
        // a() is ignored so b() still runs. Any other failure, including one from b(), is caught
        // by the outer catch and ignored.
        try {
            if (SettingsNavigator.i() != null) {
                try {
                    SettingsNavigator.i().a();
                } catch (Exception e) {
                }
                SettingsNavigator.i().b();
            } else if (SettingsNavigator.h() != null) {
                try {
                    SettingsNavigator.h().a();
                } catch (Exception e) {
                }
                SettingsNavigator.h().b();
            } else if (SettingsNavigator.g() != null) {
                try {
                    SettingsNavigator.g().a();
                } catch (Exception e) {
                }
                SettingsNavigator.g().b();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        storeProducts.setOnClickListener((this::onClick));
        storeCategories.setOnClickListener((this::onClick));
        storeCustomers.setOnClickListener((this::onClick));

        ((SaleActivity) x()).setBackButton(new SettingsFragment(),
                "SETTING");

    }

    @Override
    public void onClick(View view) {

        // Each click builds a new fragment instance under its own tag, "CATEGORY_MANAGEMENT" or
        // "PRODUCT_MANAGEMENT". The customer row opens nothing.
        switch (view.getId()) {
            case R.id.layout_categories_setting:
                ((SaleActivity) x()).showFragment(new CategoryFragment(),
                        "CATEGORY_MANAGEMENT");
                break;
            case R.id.layout_products_services_setting:
                ((SaleActivity) x()).showFragment(new ProductFragment(),
                        "PRODUCT_MANAGEMENT");
                break;
            case R.id.layout_customer_setting:
                ((SaleActivity) x()).showMessage("CUSTOMER ADD/EDIT", 3);
                break;
        }

    }
}
