/*
 * Shows the device's subscription details and lets the user start a subscription payment.
 * onViewCreated binds the views, starts a device registration, prepares a non-cancelable
 * LoadingFragment and shows it shortly afterwards. refreshDetails fills the labels from
 * App.getDevice() and reveals the detail containers; onRefresh and the delayed step in
 * checkPayment both call it. Tapping the payment card sends a payment request through Retrofit; on
 * success a RenewalFragment is shown, and otherwise an error toast appears. loadingFragment is
 * shared across these paths, and showToast and the payment flow each dismiss it.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Fragments.Settings.LoadingFragment;
import com.drarano.keslakay.UI.Fragments.Settings.SettingsFragment;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONObject;

import api.ApiService;
import interfaces.RefreshListener;

import app.device.ApiClientFactory;
import app.device.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toasts.ToastHelper;

import responses.ApiResponse;

public class SubscriptionFragment extends Fragment implements RefreshListener {
    @BindView(R.id.tv_business_name)
    TextView tvBussinessName;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_store_fee)
    TextView tvStoreFee;
    @BindView(R.id.tv_store_renewal)
    TextView tvStoreRenewal;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_detail_memo)
    TextView tvDetailMemo;
    @BindView(R.id.tv_wire_transfer_detail)
    TextView tvWireTransferDetail;
    @BindView(R.id.card_subscription_payment)
    CardView cardSubscription;
    @BindView(R.id.detail)
    LinearLayout container;
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;

    LoadingFragment loadingFragment;

    /**
     * The format is built in onCreate for the French locale with a fixed currency code, so 1500
     * comes out as 1 500,00 with a space-like grouping separator, followed by the currency symbol.
     */
    private NumberFormat currencyFormat;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setCurrency(Currency.getInstance("HTG"));
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.FRANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Can be called from any thread, because the work is posted to the UI thread. It calls
     * loadingFragment.b2() first, so loadingFragment must already be set by onViewCreated.
     * Once the fragment has left its activity, nothing is shown.
     */
    public void showToast(String message, boolean isSuccess) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingFragment.dismiss();
                Toast toast;
                if (isSuccess) {
                    toast = ToastHelper.makeSuccess(App.getAppContext(), message, Toast.LENGTH_SHORT, true);
                } else {
                    toast = ToastHelper.makeError(App.getAppContext(), message, Toast.LENGTH_SHORT, true);
                }
                toast.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            // The title is set after 1000 ms. x() is read when the runnable fires, not at resume
            // time.
            // If the fragment has left its activity by then, no title is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof SaleActivity)
                        ((SaleActivity) getActivity()).setCartTotal("Abonnement");
                }
            }, 1000);
        }

    }

    /**
     * Each label is set in its own try block, so a missing device, business or store value leaves
     * only that label unfilled. The containers are made visible only if no exception reaches the
     * outer catch, which then sends it to CustomerLog.
     */
    public void refreshDetails() {
        try {
            try {
                tvBussinessName.setText(App.getDevice().business.name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                tvStoreName.setText(App.getDevice().store.name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                tvDeviceName.setText(App.getDevice().name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                tvStoreFee.setText(currencyFormat.format(App.getDevice().amount));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // The renewal date must be in yyyy-MM-dd form. It is reformatted as weekday, day,
                // abbreviated month and year using the device's default locale. A parse failure
                // leaves the label unchanged.
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("EEEE, d MMM yyyy");
                tvStoreRenewal.setText(targetFormat.format(originalFormat.parse(App.getDevice().nextRenewalDate)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // The memo joins the business name, the store name and the device id. If any part
                // throws, the memo is left unset without logging.
                tvMemo.setText(": " + App.getDevice().business.name + " - " + App.getDevice().store.name + " - " + DeviceUtils.getDeviceId2());
            } catch (Exception ex) {

            }
            try {
                tvDetailMemo.setText("Assurez-vous de payer le montant exact, soit " + currencyFormat.format(App.getDevice().amount) + ", et utilisez le mémo auto-généré ci-dessus.");
            } catch (Exception ex) {

            }
            try {
                tvWireTransferDetail.setText("Assurez-vous de payer le montant exact, soit " + currencyFormat.format(App.getDevice().amount) + ".");
            } catch (Exception ex) {

            }
            // These views are made visible only here, after the labels have been filled.
            container.setVisibility(View.VISIBLE);
            cardSubscription.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CustomerLog.logException(e);
        }
    }

    /**
     * Shows an info toast and the loading dialog; a failure to show it, such as when it is already
     * added, is ignored. It then re-registers the device and, after 2500 ms, refreshes the
     * navigation header and the details and dismisses the loading dialog. The delayed step is
     * scheduled only when the host is a SaleActivity at call time.
     */
    public void checkPayment(String transactionId) {
        ToastHelper.makeInfo(App.getAppContext(), "Verification...", Toast.LENGTH_SHORT, true).show();
        try {
            loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT");
        } catch (Exception ignored) {
        }
        try {
            App.getInstance().registerDeviceAsync();
            if (getActivity() instanceof SaleActivity) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SaleActivity) getActivity()).setupNavigationHeader();
                        refreshDetails();
                        loadingFragment.dismiss();
                    }
                }, 2500);
            }
        } catch (Exception e) {
            loadingFragment.dismiss();
        }
    }

    /**
     * RefreshListener callback. The refresh flag is ignored and the details are always rebuilt.
     */
    @Override
    public void onRefresh(boolean refresh) {
        refreshDetails();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        ((SaleActivity) getActivity()).setBackTarget(new SettingsFragment(), "SETTING");
        // Registration runs asynchronously, so the details are not filled at this point. They are
        // filled later, when refreshDetails is called through onRefresh or checkPayment.
        App.getInstance().registerDeviceAsync();
        loadingFragment = LoadingFragment.newInstance("Actualisation", 5000);
        loadingFragment.setTargetFragment(this, 292);
        // A non-cancelable dialog cannot be dismissed by the user, so it closes only through
        // dismiss() calls in this class or in LoadingFragment itself.
        loadingFragment.setCancelable(false);
        // The loading fragment is shown 300 ms after the view is created.
        // If the fragment has left by then, it is not shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT");
            }
        }, 300);

        cardSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT");
                ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);
                // The amount is truncated to an int, so 1500.75 is sent as 1500. The device id is
                // sent along with the amount.
                apiService.requestPayment(App.getDevice().amount.intValue(), 1, 1, DeviceUtils.getDeviceId2()).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry success == false in the body. In
                            // that case the body's message is shown as an error toast.
                            if(response.body().success) {
                                if (getActivity() == null) return;
                                // The dialog work is posted to the UI thread, and nothing happens
                                // if the fragment has already left its activity. The
                                // RenewalFragment receives the server message and cannot be
                                // cancelled.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingFragment.dismiss();
                                        RenewalFragment renewalFragment = RenewalFragment.newInstance(response.body().message);
                                        renewalFragment.setCancelable(false);
                                        renewalFragment.setTargetFragment(SubscriptionFragment.this, 278);
                                        renewalFragment.show(getParentFragmentManager(), "MONCASH_PAYMENT");
                                    }
                                });
                            }
                            else{
                                showToast(response.body().message, false);
                            }
                        } else {
                            try {
                                // For a non-2xx reply the error body is parsed as JSON. Its
                                // message field is shown when present, a fixed text when it is
                                // absent, and the exception's message when reading or parsing
                                // fails.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                if(jObjError.has("message")) {
                                    showToast(jObjError.getString("message"), false);
                                }
                                else{
                                    showToast("Donnee incomplete", false);
                                }
                            }
                            catch (Exception ex){
                                showToast(ex.getMessage(), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A network failure also goes through showToast, which dismisses the
                        // loading dialog before the toast appears.
                        showToast("Check yout connection !", false);
                    }
                });
            }
        });
    }
}
