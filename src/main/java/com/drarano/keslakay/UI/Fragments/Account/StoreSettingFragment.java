/*
 * Builds the store settings screen: it binds the header, logo, scroll list and setting rows, loads
 * the store logo, and opens a StoreCRUDFragment dialog when a setting row is tapped. onViewCreated
 * binds the views first, then collects rate names from BoxProvider, registers the back and scroll
 * listeners, starts the logo load, sets the activity's back target and finally wires the row
 * clicks. Scrolling collapses or expands the header through onScrollChanged. onResume restarts one
 * SettingsNavigator each time the screen comes back. The host activity is cast to SaleActivity in
 * several places, so the code expects that host.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.GlideException;

import app.device.BoxProvider;

import navigation.SettingsNavigator;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class StoreSettingFragment extends Fragment {

    @BindView(R.id.store_header_layout)
    RelativeLayout headerContainer;
    @BindView(R.id.store_logo_image)
    ShimmerImageView logoView;
    @BindView(R.id.store_address_setting)
    LinearLayout storeAddressSetting;
    @BindView(R.id.store_rate_setting)
    LinearLayout storeRateSetting;
    @BindView(R.id.store_phone_setting)
    LinearLayout storePhoneSetting;
    @BindView(R.id.store_sale_device_setting)
    LinearLayout storeSaleDeviceSetting;
    @BindView(R.id.store_address_email)
    LinearLayout storeEmailSetting;
    @BindView(R.id.store_scroll_view)
    ScrollView settingItemList;
    @BindView(R.id.main_setting_back)
    ImageButton mainSettingBack;

    /**
     * These pixel sizes come from the app-wide context when the fragment object is built, so
     * App.getAppContext() must already return a context before the fragment is constructed.
     */
    private int headerHeight = App.getAppContext().getResources().getDimensionPixelSize(R.dimen.header_height);
    private int headerMinHeight = App.getAppContext().getResources().getDimensionPixelSize(R.dimen.action_bar_height);
    private int settingItemTopMargin = App.getAppContext().getResources().getDimensionPixelSize(R.dimen.toolbar_left_margin);

    /**
     * onViewCreated replaces storeRates with whatever BoxProvider returns. rateNames gets one name
     * for each rate whose lookup succeeds, so it can end up shorter than storeRates.
     */
    List<StoreRate> storeRates = new ArrayList<>();
    List<String> rateNames = new ArrayList<>();

    public StoreSettingFragment() {
    }

    /**
     * Shows the dialog through the parent fragment manager under a fixed tag. The key passed to
     * newInstance selects which store field the dialog edits. The phone and email openers below
     * follow the same pattern with their own key and tag.
     */
    private void openAddressSetting(View view) {
        StoreCRUDFragment crudFragment = StoreCRUDFragment.newInstance("store_address");
        crudFragment.show(getParentFragmentManager(), "STORE_CRUD_ADDRESS");
    }

    private void openPhoneSetting(View view) {
        StoreCRUDFragment crudFragment = StoreCRUDFragment.newInstance("store_phone");
        crudFragment.show(getParentFragmentManager(), "STORE_CRUD_PHONE");
    }

    private void openEmailSetting(View view) {
        StoreCRUDFragment crudFragment = StoreCRUDFragment.newInstance("store_email");
        crudFragment.show(getParentFragmentManager(), "STORE_CRUD_EMAIL");
    }

    /**
     * The cast throws ClassCastException if the host activity is not a SaleActivity.
     */
    private void onBackClicked(View view) {
        ((SaleActivity) getActivity()).openSettings();
    }

    // Collapses the header and hides the logo once the list has been scrolled.
    private void onScrollChanged(View view, int i, int i2, int i3, int i4) {
        // i2 receives the new vertical scroll offset. It is negated, scaled by the display density
        // as dp and negated back, so yPosInt is roughly i2 times the density, truncated. For
        // example, at density 2 a scroll of 3 gives 6.
        Float yPos = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (i2 * -1), App.getAppContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        int yPosInt = (int) (yPos * -1);
        Log.d("LAYOUT_HEIGHT", yPosInt + "dp");
        Log.d("LAYOUT_HEIGHT_SCROLL_Y", i2 + "i");
        // A value above 1 collapses the header and a value below 1 expands it. A value of exactly
        // 1, such as a scroll of 1 at density 1, matches neither test and leaves the header as it
        // was.
        if (yPosInt > 1) {
            // These heights are raw pixels, not dp, so the header looks different on screens with
            // different densities.
            headerLayoutParams.height = 90;
            logoView.setVisibility(View.INVISIBLE);
        }
        if (yPosInt < 1) {
            headerLayoutParams.height = 400;
            logoView.setVisibility(View.VISIBLE);
        }
        // Setting the params again is what makes the new height take effect. The earlier cast
        // needs headerContainer's parent to be a LinearLayout.
        headerContainer.setLayoutParams(headerLayoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_setting, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check guards these calls, unlike the unchecked casts elsewhere in this
        // class.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).setCartTotal("Profil");
        }
        // Restart the first navigator that is available.
        try {
            // Only the first non-null navigator, in primary, secondary, tertiary order, is
            // restarted. A failing stop() is ignored so start() still runs, and the outer catch
            // swallows a failing start() or getter.
            if (SettingsNavigator.getPrimary() != null) {
                try {
                    SettingsNavigator.getPrimary().stop();
                } catch (Exception ignored) {

                }
                SettingsNavigator.getPrimary().start();
            } else if (SettingsNavigator.getSecondary() != null) {
                try {
                    SettingsNavigator.getSecondary().stop();
                } catch (Exception ignored) {

                }
                SettingsNavigator.getSecondary().start();
            } else if (SettingsNavigator.getTertiary() != null) {
                try {
                    SettingsNavigator.getTertiary().stop();
                } catch (Exception ignored) {

                }
                SettingsNavigator.getTertiary().start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any bound field is touched below, because the fields stay
        // null until then.
        ButterKnife.bind(this, view);

        // The list from getStoreRateBox() is assigned to storeRates and checked for null in the
        // same step. If it is null, no names are collected.
        if ((storeRates = BoxProvider.getStoreRateBox().getAll()) != null) {
            for (int i = 0; i < storeRates.size(); i++) {
                try {
                    // If a rate lookup throws, for example because get returns null for a missing
                    // id, the error is printed and that rate is skipped. Later names then shift to
                    // earlier indices in rateNames.
                    rateNames.add(BoxProvider.getRateBox().get(storeRates.get(i).rateId).name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (App.getDevice().store.rateId == storeRates.get(i).rateId) {
                }
            }
        }
        mainSettingBack.setOnClickListener(this::onBackClicked);
        settingItemList.setOnScrollChangeListener(this::onScrollChanged);

        // The logo is loaded only when logoPath is non-empty. The shimmer animation starts before
        // the request, and both listener callbacks stop it, so it ends on success and on failure
        // alike.
        if (!TextUtils.isEmpty(App.getDevice().store.logoPath)) {
            logoView.startAnimation();
            Glide.with(getContext()).load("https://api.shop-service.example/" + App.getDevice().store.logoPath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            logoView.stopAnimation();
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target. The same holds for onResourceReady below, where Glide
                            // then sets the drawable into logoView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            logoView.stopAnimation();
                            return false;
                        }
                    })
                    .into(logoView);
        }
        // The cast is unchecked here, and setBackTarget tells the activity to return to a new
        // SettingsFragment when back is pressed.
        SaleActivity activity = (SaleActivity) getActivity();
        activity.setBackTarget(new SettingsFragment(), "SETTING");

        setupClickListeners();
    }

    /**
     * Each setting row opens a StoreCRUDFragment dialog with its own key and a tag. The bound
     * fields must already be set, so this method must run after ButterKnife.bind.
     */
    public void setupClickListeners() {
        storeSaleDeviceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreCRUDFragment crudFragment = StoreCRUDFragment.newInstance("default_rate");
                crudFragment.show(getParentFragmentManager(), "STORE_CRUD_ADDRESS");
            }
        });
        storeAddressSetting.setOnClickListener(this::openAddressSetting);
        storePhoneSetting.setOnClickListener(this::openPhoneSetting);
        storeEmailSetting.setOnClickListener(this::openEmailSetting);
        storeRateSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreCRUDFragment crudFragment = StoreCRUDFragment.newInstance("store_rates");
                crudFragment.show(getParentFragmentManager(), "STORE_CRUD_RATES");
            }
        });
    }
}
