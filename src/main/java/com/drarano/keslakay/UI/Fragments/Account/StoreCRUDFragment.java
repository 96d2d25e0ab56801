/*
 * Edits one store setting chosen by the "field" argument. Address, email and phone use a single
 * text input. The default rate uses a dropdown of every rate, and per-rate sales rates use a list.
 * onViewCreated picks the controls from editKey, and saveChanges writes back by the same key,
 * saving the device record and asking the app to update store settings or sales rates. After a
 * save, the host SaleActivity refreshes turnover, shows a message, and the dialog closes.
 * saveChanges casts getActivity() to SaleActivity without checking.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BoxProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.RateEntityInfo;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.StoreRateAdapter;

import preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.query.QueryBuilder;

public class StoreCRUDFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.input_store_data)
    TextInputEditText inputStoredata;
    @BindView(R.id.store_crud_detail)
    TextView infoCrud;
    @BindView(R.id.layout_store_input)
    TextInputLayout layoutStore;
    @BindView(R.id.btn_validate_crud)
    AppCompatButton btnValidateCrud;
    @BindView(R.id.btn_cancel_crud)
    AppCompatButton btnCancelCrud;
    @BindView(R.id.input_rates)
    TextInputLayout inputLayout;
    @BindView(R.id.recycler_store_rate)
    RecyclerView recyxlerStorerate;
    @BindView(R.id.rate_list)
    AutoCompleteTextView rateList;
    private ArrayAdapter<String> rateAdapter;
    /**
     * Filled by showDefaultRateInput together with rateNames; names are appended in the same order
     * as rates.
     */
    private List<Rate> rates = new ArrayList<>();
    private List<String> rateNames = new ArrayList<>();
    /**
     * An empty key shows the plain text input with nothing prefilled. A key not matched below also
     * shows that input. On save it changes no field but still saves the device and updates store
     * settings.
     */
    String editKey = "";

    /**
     * The key goes under "field", which onCreate reads back into editKey.
     */
    public static StoreCRUDFragment newInstance(String data) {
        StoreCRUDFragment fragment = new StoreCRUDFragment();
        Bundle args = new Bundle();
        args.putString("field", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                // A missing key makes getString return null, which the TextUtils.isEmpty check in
                // onViewCreated treats like "".
                editKey = getArguments().getString("field");
            } catch (Exception e) {
                editKey = "";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The window loses its title and gets a transparent background, so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        return inflater.inflate(R.layout.fragment_store_crud, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    StoreRateAdapter storeRateAdapter;
    /**
     * showStoreRates fills this list and hands the same StoreRate objects to StoreRateAdapter;
     * saveChanges later reads salesRate from these objects.
     */
    List<StoreRate> storeRates = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnCancelCrud.setOnClickListener(this);
        btnValidateCrud.setOnClickListener(this);

        if (!TextUtils.isEmpty(editKey)) {
            switch (editKey) {
                case "store_address":
                    layoutStore.setHint(R.string.store_address);
                    inputStoredata.setText(App.getDevice().store.address);
                    // Address and email use the plain text keyboard, and phone below switches to
                    // the phone keyboard.
                    inputStoredata.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "store_email":
                    layoutStore.setHint(R.string.store_email);
                    inputStoredata.setText(App.getDevice().store.email);
                    inputStoredata.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "store_phone":
                    layoutStore.setHint(R.string.store_phone);
                    inputStoredata.setText(App.getDevice().store.phone);
                    inputStoredata.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case "default_rate":
                    // The two rate modes hide the text input layout inside their own methods.
                    showDefaultRateInput();
                    break;
                case "store_rates":
                    showStoreRates();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_crud:
                getDialog().dismiss();
                break;
            case R.id.btn_validate_crud:
                saveChanges();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    public void showDefaultRateInput() {
        try {
            layoutStore.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            // Every rate is loaded; rateNames follows the same order, so a name's index matches
            // its rate's index.
            rates = BoxProvider.getRateBox().getAll();
            for (Rate rate : rates) {
                rateNames.add(rate.name);
            }
            rateAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.list_dropdown, rateNames);

            rateList.setAdapter(rateAdapter);
            // Preselects the store's current rate. For example, if store.rateId points to a rate
            // named "USD" at index 2, the text becomes "USD". Passing false keeps the dropdown
            // from filtering. Any exception, such as a missing rate, ends the method silently,
            // keeping whatever was already set up.
            rateList.setText(rateNames.get(rateNames.indexOf(
                    BoxProvider.getRateBox().get(App.getDevice().store.rateId).name)), false);
        } catch (Exception e) {
        }
    }


    public void showStoreRates() {
        layoutStore.setVisibility(View.GONE);
        // The single text input is replaced by the rate list.
        recyxlerStorerate.setVisibility(View.VISIBLE);

        // Loads the store's rates starting from offset 1
        storeRates.addAll(BoxProvider.getStoreRateBox().query()
                .order(StoreRateInfo.rateIdProperty)
                .equal(StoreRateInfo.storeIdProperty, App.getDevice().storeId)
                .build().find(1L, BoxProvider.getRateBox().count()));

        // With 4 rates in the rate box, the query skips the store rate with the lowest rateId and
        // returns at most 4 of the rest, in ascending rateId order; addAll appends them to
        // storeRates.
        storeRateAdapter = new StoreRateAdapter(getActivity(), storeRates);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyxlerStorerate.setLayoutManager(manager);
        recyxlerStorerate.setAdapter(storeRateAdapter);
        storeRateAdapter.notifyDataSetChanged();
    }

    public void saveChanges() {
        if (TextUtils.equals(editKey, "store_rates")) {
            // Only entries with a salesRate above 0.0 are sent to updateSalesRate. STORE_CHANGE is
            // set whenever the list is non-empty, even if every rate was 0.0.
            if (storeRates.size() > 0) {
                for (StoreRate storeRate : storeRates) {
                    if (storeRate.salesRate > 0.0) {
                        App.getInstance().updateSalesRate(storeRate);
                    }
                }
                AppPreferences.getInstance().putBoolean("STORE_CHANGE", true);
            }
        } else if (TextUtils.equals(editKey, "default_rate")) {
            try {
                // The flag is written before the lookup, so it stays set even when the lookup or
                // save below throws.
                AppPreferences.getInstance().putBoolean("STORE_CHANGE", true);
                Device device = App.getDevice();
                // The rate is found by the dropdown's text, matched case-insensitively; no match
                // makes findFirst return null, so the device is not saved and the exception is
                // only printed.
                device.store.rateId = BoxProvider.getRateBox().query()
                        .equal(RateEntityInfo.nameProperty, rateList.getText().toString(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().findFirst().id.intValue();

                App.saveDevice(device);
                App.getInstance().updateStoreSettings();
                ((SaleActivity) getActivity()).refreshCurrency();
                ((SaleActivity) getActivity()).showMessage(getString(R.string.save_in_progress), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty input shows a message and returns without dismissing, so the user can
            // correct it.
            if (TextUtils.isEmpty(inputStoredata.getText().toString())) {
                ((SaleActivity) getActivity()).showMessage("Donnee invalide", 0);
                return;
            }

            Device device = App.getDevice();
            // Only the field named by editKey changes; the other store values are saved as they
            // are.
            switch (editKey) {
                case "store_address":
                    device.store.address = inputStoredata.getText().toString();
                    break;
                case "store_email":
                    device.store.email = inputStoredata.getText().toString();
                    break;
                case "store_phone":
                    device.store.phone = inputStoredata.getText().toString();
                    break;
            }

            App.saveDevice(device);
            App.getInstance().updateStoreSettings();
        }

        ((SaleActivity) getActivity()).scheduleTurnoverRefresh();
        ((SaleActivity) getActivity()).showMessage(getString(R.string.save_in_progress), 3);
        // Every branch except the empty-input return reaches this point, even after a failed
        // default-rate lookup or an empty rate list.
        getDialog().dismiss();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The dialog's window exists by this callback, so its enter and exit animation can be set
        // here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }
}
