/*
 * Binder that ButterKnife.bind builds for MainProductSettingFragment: the constructor finds the
 * categories, products and customers rows by id and stores them in the fragment's fields, and
 * unbind clears them.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class MainProductSettingFragment_ViewBinding implements Unbinder {
    private MainProductSettingFragment target;

    public MainProductSettingFragment_ViewBinding(MainProductSettingFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the layout lacks this id or the view is not a
        // RelativeLayout, naming the field in the error.
        target.storeCategories = Utils.findRequiredViewAsType(source, R.id.layout_categories_setting, "field 'storeCategories'", RelativeLayout.class);
        target.storeProducts = Utils.findRequiredViewAsType(source, R.id.layout_products_services_setting, "field 'storeProducts'", RelativeLayout.class);
        target.storeCustomers = Utils.findRequiredViewAsType(source, R.id.layout_customer_setting, "field 'storeCustomers'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainProductSettingFragment target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeCategories = null;
        target.storeProducts = null;
        target.storeCustomers = null;
    }
}
