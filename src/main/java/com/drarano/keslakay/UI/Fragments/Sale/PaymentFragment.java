/*
 * Shows a dialog that records one payment toward the current sale. onCreate builds a French-locale
 * currency formatter from the RATE_NAME argument, which onViewCreated then needs. onViewCreated
 * binds the views, loads payment methods and rates from their BoxProvider boxes into name lists
 * for two dropdowns, preselects the rate matching SaleState.rateId and the first method, and shows
 * the remaining balance. Dropdown listeners keep selectedMethod and selectedRate in step with the
 * chosen positions. Pressing validate runs validatePayment, which either shows an error through
 * SaleActivity or builds a Payment, adds it to the shared SaleState.payments list, asks a
 * CheckoutFragment target to schedule a sync and closes the dialog.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;
import app.device.SaleState;

public class PaymentFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.method_list)     AutoCompleteTextView methodList;
    @BindView(R.id.currency_list)   AutoCompleteTextView currencyList;
    @BindView(R.id.input_payment_amount)  TextInputEditText inputAmount;
    @BindView(R.id.input_payment_reference) EditText inputReference;
    @BindView(R.id.input_payment_layout) TextInputLayout paymentLayout;
    @BindView(R.id.btn_validate_payment) AppCompatButton btnValidatePayment;
    @BindView(R.id.tv_to_pay) TextView tvToPay;

    private ArrayAdapter<String> methodAdapter;
    private ArrayAdapter<String> currencyAdapter;

    /**
     * Loaded in onViewCreated; position i in methods and in methodNames is the same entry, which
     * the method dropdown listener relies on.
     */
    private List<Method> methods = new ArrayList<>();
    private List<Rate> rates = new ArrayList<>();
    /**
     * Built from rates in the same order, so a dropdown position maps straight back into rates.
     */
    private List<String> rateNames = new ArrayList<>();
    private List<String> methodNames = new ArrayList<>();
    private Method selectedMethod;
    private Rate   selectedRate;
    /**
     * Recomputed from scratch at the start of each validatePayment call; the initial true is never
     * read before that.
     */
    private boolean invalid = true;
    private String errorMessage = "";

    NumberFormat amountFormat;
    /**
     * Used when there are no arguments; if arguments exist without RATE_NAME it becomes null,
     * which onCreate's catch also turns into HTG.
     */
    String rateName = "HTG";

    public static PaymentFragment newInstance(String rateName) {
        Bundle args = new Bundle();
        args.putString("RATE_NAME", rateName);
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the chosen dropdown position back into rates; a position outside the list clears the
     * selection, which validatePayment then reports as an invalid currency.
     */
    private void onCurrencySelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            selectedRate = rates.get(i);
        }catch (Exception e){
            selectedRate = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if(getArguments() != null){
            rateName = getArguments().getString("RATE_NAME");
        }

        // Must be ready before onViewCreated formats the balance. An unknown or null currency code
        // makes Currency.getInstance throw, and the catch falls back to HTG.
        amountFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        amountFormat.setMaximumFractionDigits(2);
        try{
            Currency rateCurrency = Currency.getInstance(rateName);
            amountFormat.setCurrency(rateCurrency);
        } catch (Exception e) {
            e.printStackTrace();
            amountFormat.setCurrency(Currency.getInstance("HTG"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Remove title bar
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        // attachToRoot is false because the dialog places the returned view itself.
        return inflater.inflate(R.layout.fragment_payment, container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, before any view field is used below.
        ButterKnife.bind(this, view);

        btnValidatePayment.setOnClickListener(this::onClick);
        // Hidden until a method that asks for a reference, Carte or Cheque, is picked.
        inputReference.setVisibility(View.GONE);

        methods = BoxProvider.getMethodBox().getAll();
        rates   = BoxProvider.getRateBox().getAll();

        // Remaining balance is grandTotal minus paidTotal from the shared sale state, so 500 due
        // with 200 paid shows 300 in the rate's currency.
        tvToPay.setText("Balance restante : " + amountFormat.format(SaleState.grandTotal - SaleState.paidTotal));
        for(Rate rate: rates){
            rateNames.add(rate.name);
        }

        for(Method method : methods){
            methodNames.add(method.name);
        }

        methodAdapter   = new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown, methodNames);
        currencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown, rateNames);

        currencyList.setAdapter(currencyAdapter);
        methodList.setAdapter(methodAdapter);

        // Preselects the sale's current rate by SaleState.rateId and shows its name in the
        // dropdown with filtering off (false).
        selectedRate = BoxProvider.getRateBox().get(SaleState.rateId);
        currencyList.setText(rateNames.get(rateNames.indexOf(selectedRate.name)), false);

        // The first stored method is the default, so at least one method must exist for get(0); no
        // icon or reference rule is applied until the user picks one.
        methodList.setText(methodNames.get(0),false);
        selectedMethod = methods.get(0);

        methodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Names are matched ignoring case against four fixed labels, each setting the
                // amount field's start icon and whether a reference is asked for; any other name
                // keeps the previous icon and visibility. The reference text is cleared on every
                // pick so one method's reference does not carry over to another.
                try{
                    selectedMethod = methods.get(i);
                    inputReference.setText("");
                    if(selectedMethod.name.equalsIgnoreCase("Cash")){
                        paymentLayout.setStartIconDrawable(getResources().getDrawable(R.drawable.ic_payment_cash));
                        paymentLayout.setStartIconVisible(true);
                        inputReference.setVisibility(View.GONE);
                    }
                    if(selectedMethod.name.equalsIgnoreCase("Carte")){
                        paymentLayout.setStartIconDrawable(getResources().getDrawable(R.drawable.ic_payment_card));
                        paymentLayout.setStartIconVisible(true);
                        inputReference.setVisibility(View.VISIBLE);
                    }
                    if(selectedMethod.name.equalsIgnoreCase("Cheque")){
                        paymentLayout.setStartIconDrawable(getResources().getDrawable(R.drawable.ic_payment_check));
                        paymentLayout.setStartIconVisible(true);
                        inputReference.setVisibility(View.VISIBLE);
                    }
                    if(selectedMethod.name.equalsIgnoreCase("Points")){
                        paymentLayout.setStartIconDrawable(getResources().getDrawable(R.drawable.ic_reward));
                        paymentLayout.setStartIconVisible(true);
                        inputReference.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    selectedMethod = null;
                }

            }
        });

        currencyList.setOnItemClickListener((adapterView, view1, i, l) -> onCurrencySelected(adapterView, view1, i,l));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_validate_payment:
                validatePayment();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ((SaleActivity)getActivity()).hideSystemUiDelayed();
    }

    /**
     * In this method, invalid == true marks a failed check. Each failing check overwrites
     * errorMessage, so when several fail, the last one (currency) is the message shown.
     */
    public void validatePayment(){
        invalid = false;
        if(TextUtils.isEmpty(inputAmount.getText().toString())){
            invalid = true;
            errorMessage = "Montant non valide...";
        }

        if(selectedMethod == null){
            invalid = true;
            errorMessage = "Methode non valide...";
        }

        if(selectedRate == null){
            invalid = true;
            errorMessage = "Devise non valide...";
        }

        // Method-specific checks run only when the basic ones passed: Points is always refused
        // here, and Carte or Cheque also need a non-empty reference.
        if(!invalid && selectedMethod != null){
            if(selectedMethod.name.equalsIgnoreCase("Points")){
                invalid = true;
                errorMessage = "Client non valide...";
            }

            if(selectedMethod.name.equalsIgnoreCase("Carte") || selectedMethod.name.equalsIgnoreCase("Cheque")){
                if(TextUtils.isEmpty(inputReference.getText().toString())){
                    invalid = true;
                    errorMessage = "Veuillez indiquez les references du paiement";
                }
            }
        }

        if(invalid){
            try {
                ((SaleActivity) getActivity()).showMessage(errorMessage, 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                Payment payment = new Payment();
                payment.rateId = selectedRate.id;
                payment.methodId = selectedMethod.id;
                // A non-numeric amount throws here; the outer catch shows the exception message
                // and no payment is added.
                payment.amount = Double.parseDouble(inputAmount.getText().toString());
                // The daily rate comes from the first StoreRate whose rateId matches the selected
                // rate; when none matches, storeRate is null and the outer catch is reached before
                // anything is stored.
                StoreRate storeRate   = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, selectedRate.id).build().findFirst();
                payment.dailyRate     = storeRate.salesRate;
                // The customer is the first one found in the customer box.
                payment.customerId = BoxProvider.getCustomerBox().query().build().findFirst().id;
                payment.created = new Date();
                // created and createdAt hold the same instant, the latter as "yyyy-MM-dd HH:mm:ss"
                // text.
                payment.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(payment.created);
                if(!TextUtils.isEmpty(inputReference.getText().toString())){
                    payment.memo = inputReference.getText().toString();
                }
                // Added to the shared list before notifying the checkout, so a failed sync request
                // still leaves the payment recorded.
                SaleState.payments.add(payment);

                if(getTargetFragment() instanceof CheckoutFragment){
                    try {
                        ((CheckoutFragment) getTargetFragment()).schedulePaymentSync();
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d("UPDATE", e.getMessage());
                    }
                }
            } catch (Exception e) {
               ((SaleActivity)getActivity()).showMessage(e.getMessage(),1);
                e.printStackTrace();
            }
            // Reached whenever validation passed, so the dialog closes even when building the
            // payment failed above.
            getDialog().dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns ProductOptionAnimation as the window animation style, as NumericPad does.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }
}
