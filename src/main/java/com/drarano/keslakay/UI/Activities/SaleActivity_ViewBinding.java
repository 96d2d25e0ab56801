/*
 * A ButterKnife binder that assigns each SaleActivity view field by id and clears them all on
 * unbind. Because the fields are assigned directly, they must be visible from this package. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view, or the required lookups fail. A binder can be unbound once only.
 */
package com.drarano.keslakay.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.drarano.keslakay.R;

/**
 * Binds SaleActivity's @BindView fields to the views of activity_sale.
 */
public class SaleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; null marks the bindings as cleared.
     */
    private SaleActivity target;

    public SaleActivity_ViewBinding(SaleActivity target) {
        // The decor view contains the whole content layout, so every id below is searched within
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public SaleActivity_ViewBinding(SaleActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or has
        // another type, naming the field through the description string.
        target.cartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'cartTotal'", TextView.class);
        target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", EditText.class);
        target.fabCart = Utils.findRequiredViewAsType(source, R.id.fab_cart, "field 'fabCart'", FloatingActionButton.class);
        target.toolbarScan = Utils.findRequiredViewAsType(source, R.id.toolbar_scan, "field 'toolbarScan'", ImageButton.class);
        target.accountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'accountIcon'", ImageButton.class);
        target.backFromToolbar = Utils.findRequiredViewAsType(source, R.id.back_from_toolbar, "field 'backFromToolbar'", ImageButton.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.fabListItem = Utils.findRequiredViewAsType(source, R.id.fab_list_item, "field 'fabListItem'", FloatingActionButton.class);
        target.hostView = Utils.findRequiredViewAsType(source, R.id.nav_hosted_fragment, "field 'hostView'", FragmentContainerView.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    }

    @Override
    public void unbind() {
        SaleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its views after unbind; any use of them
        // afterwards fails with NullPointerException.
        target.cartTotal = null;
        target.mainSearch = null;
        target.fabCart = null;
        target.toolbarScan = null;
        target.accountIcon = null;
        target.backFromToolbar = null;
        target.drawerLayout = null;
        target.fabListItem = null;
        target.hostView = null;
        target.navigationView = null;
        target.toolbar = null;
    }
}
