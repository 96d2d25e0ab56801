/*
 * Runs the checkout step of a sale: it shows totals, discount, tax, the payment list and the
 * change due, and lets the user pick the sale currency and the currency change is given in. The
 * screen is built from the static SaleState, which holds payments, products, customer, rate id and
 * totals. Every change to that state reaches the screen through a chain of main-thread posts:
 * schedulePaymentSync runs refreshPayments after 300 ms, which recalculates payments and posts
 * refreshTotals 500 ms later. The rate dropdowns and the switch set selectedRate and targetRate
 * and derive exchangeRate, which divides the change shown and is saved with the sale. The main
 * button opens the payment dialog until the paid total covers the grand total with at least one
 * payment, and then saveSale stores and uploads the sale and resets SaleState.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.device.BoxProvider;
import app.device.DeviceUtils;
import app.device.DividerItemDecoration;
import app.device.SaleState;
import app.device.SwipeCallback;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Payment;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.PaymentAdapter;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import navigation.SettingsNavigator;

/**
 * Handles its own clicks and left swipes on payment rows; views are bound by ButterKnife in
 * onViewCreated, so the bound fields are null before then.
 */
public class CheckoutFragment extends Fragment implements View.OnClickListener, SwipeCallback.SwipeListener {

    @BindView(R.id.recycler_payment)
    RecyclerView recyclerPayment;
    @BindView(R.id.btn_back_to_cart)
    AppCompatButton btnBackToCart;
    @BindView(R.id.tv_sub_total)
    TextView tvSubtotal;
    @BindView(R.id.tv_total_received)
    TextView tvTotalReceived;
    @BindView(R.id.tv_net_total)
    TextView tvNetTotal;
    @BindView(R.id.tv_total_to_give)
    TextView tvTotalToGive;
    @BindView(R.id.linear_customer)
    LinearLayout linearCustomer;
    @BindView(R.id.linear_discount)
    LinearLayout linearDiscount;
    @BindView(R.id.linear_discount_amount)
    LinearLayout linearDiscountAmount;
    @BindView(R.id.linear_taxe)
    LinearLayout linearTaxe;
    @BindView(R.id.relative_discont)
    RelativeLayout relativeDiscont;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_taxe)
    TextView tvTaxe;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_info_total_to_pay)
    TextView tvInfoTotalToPay;
    @BindView(R.id.tv_info_total_received)
    TextView tvInfoTotalReceived;
    @BindView(R.id.rate_list)
    AutoCompleteTextView rateList;
    @BindView(R.id.sale_rate_list)
    AutoCompleteTextView saleRateList;
    @BindView(R.id.rate_switch)
    StickySwitch rateSwitch;
    @BindView(R.id.ib_add_discount)
    ImageButton addDiscount;
    @BindView(R.id.btn_add_payment)
    AppCompatButton btnAddPayment;
    /**
     * Handed to the adapter only at creation; refreshPayments later passes SaleState.payments to
     * the adapter, and that is the list onSwiped and prepareChangePayment edit.
     */
    List<Payment> payments = new ArrayList<>();
    PaymentAdapter paymentAdapter;
    /**
     * currencyFormat formats amounts in the sale currency (selectedRate); changeCurrencyFormat
     * formats only the change due, in the targetRate currency. Both use French locale rules and at
     * most two decimals.
     */
    NumberFormat currencyFormat;
    NumberFormat changeCurrencyFormat;

    private List<Rate> rates = new ArrayList<>();
    /**
     * Rate names kept in the same order as rates, so one dropdown position indexes both lists.
     */
    private List<String> rateNames = new ArrayList<>();
    /**
     * Divisor applied to the change due before display, and stored as the sale's changeRate; it is
     * 1.0 when sale and change currency are the same.
     */
    private Double exchangeRate = 1.0;
    /**
     * Store rate rows looked up by rate id for targetRate and selectedRate; their salesRate feeds
     * exchangeRate, and storeRate is also passed to SaleState.recalculatePayments.
     */
    private StoreRate targetStoreRate = null;
    private StoreRate storeRate = null;
    private DecimalFormat discountFormat;
    /**
     * selectedRate is the currency the sale is priced and paid in; targetRate is the currency the
     * change is given in.
     */
    private Rate targetRate = null;
    private Rate selectedRate = null;
    private ArrayAdapter<String> rateAdapter;

    /**
     * Sets both formats to the currency whose ISO code is the name of the rate at
     * SaleState.rateId; if that rate is missing or its name is not a currency code, both fall back
     * to HTG.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setMaximumFractionDigits(2);
        changeCurrencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        changeCurrencyFormat.setMaximumFractionDigits(2);
        try {
            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(SaleState.rateId).name));
            changeCurrencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(SaleState.rateId).name));
        } catch (Exception e) {
            e.printStackTrace();
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
            changeCurrencyFormat.setCurrency(Currency.getInstance("HTG"));
        }

        // Two fixed decimals for the discount percentage, e.g. 12.5 shows as 12.50.
        discountFormat = new DecimalFormat("0.00");
        ((SaleActivity) getActivity()).setBackTarget(new CartFragment(), "SETTING");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_checkout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onViewCreated, so selectedRate is set here; it re-applies the sale currency on
     * each return to the screen, falling back to HTG as in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            currencyFormat.setCurrency(Currency.getInstance(selectedRate.name));
        } catch (Exception e) {
            CustomerLog.logException(e);
            e.printStackTrace();
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).cartTotal.setVisibility(View.VISIBLE);
            ((SaleActivity) getActivity()).scheduleCartRefresh();
        }
        // A negative total is recorded as a single payment in the selected rate
        if (SaleState.grandTotal < 0) {
            SaleState.payments.clear();
            // The one entry holds the full negative grand total, method id 1, the selected rate's
            // store salesRate as daily rate and the first stored customer, e.g. a total of -250
            // becomes one payment of -250.
            Payment payment = new Payment();
            payment.amount = SaleState.grandTotal;
            payment.rateId = selectedRate.id;
            payment.methodId = 1L;
            payment.dailyRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, selectedRate.id).build().findFirst().salesRate;
            payment.customerId = BoxProvider.getCustomerBox().query().build().findFirst().id;
            payment.created = new Date();
            payment.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(payment.created);
            SaleState.payments.add(payment);
        }
        // Runs on every resume, negative total or not, so the list and totals are redrawn from
        // SaleState.
        schedulePaymentSync();
        try {
            // Restarts only the first of the primary, secondary and tertiary navigators that is
            // not null; a failed stop is ignored so start still runs, and any other failure in
            // this block is swallowed.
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        DialogFragment dialog;
        switch (view.getId()) {
            case R.id.btn_back_to_cart:
                if (getActivity() instanceof SaleActivity)
                    ((SaleActivity) getActivity()).showFragmentSlide(new CartFragment(), "CART");
                break;
            case R.id.linear_customer:
                dialog = new CustomerFragment();
                // The request codes 206, 209 and 210 mark this fragment as the dialog's target,
                // one code per dialog.
                dialog.setTargetFragment(this, 206);
                dialog.show(getParentFragmentManager(), "CUSTOMER_LIST");
                break;
            case R.id.linear_discount:
            case R.id.ib_add_discount:
                dialog = new DiscountFragment();
                dialog.setTargetFragment(this, 209);
                // The discount dialog cannot be dismissed by back press or outside touch.
                dialog.setCancelable(false);
                dialog.show(getParentFragmentManager(), "DISCOUNT");
                break;
            case R.id.btn_add_payment:
                // Nothing happens unless at least one customer is stored, since payments and sales
                // fall back to the first stored customer.
                if (BoxProvider.getCustomerBox().count() > 0) {
                    // Same test refreshTotals uses to show Validate: a paid total at or above the
                    // grand total with at least one payment saves the sale, anything else opens
                    // the payment dialog in the sale currency. E.g. total 500, paid 300 opens the
                    // dialog; paid 500 saves.
                    if (SaleState.paidTotal >= SaleState.grandTotal && SaleState.payments.size() > 0) {
                        saveSale();
                    } else {
                        dialog = PaymentFragment.newInstance(selectedRate.name);
                        dialog.setTargetFragment(this, 210);
                        dialog.show(getParentFragmentManager(), "PAYMENT");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: views must be bound before listeners are set, and selectedRate and storeRate
     * must be loaded before the rate listeners, onResume or refreshPayments use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnBackToCart.setOnClickListener(this);
        linearCustomer.setOnClickListener(this);
        linearDiscount.setOnClickListener(this);
        addDiscount.setOnClickListener(this);
        btnAddPayment.setOnClickListener(this);
        paymentAdapter = new PaymentAdapter(getActivity(), payments);
        RecyclerView.LayoutManager paymentsManager = new LinearLayoutManager(getActivity());
        recyclerPayment.setLayoutManager(paymentsManager);
        recyclerPayment.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerPayment.setAdapter(paymentAdapter);
        paymentAdapter.notifyDataSetChanged();
        // Left swipes only, no drag; a swipe removes the payment through onSwiped.
        SwipeCallback itemTouchHelperCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerPayment);
        // Defaults the sale to the first stored customer when none is chosen yet.
        if (SaleState.customer == null) {
            SaleState.customer = BoxProvider.getCustomerBox().query().build().findFirst();
        }
        rates = BoxProvider.getRateBox().getAll();
        for (Rate rate : rates) {
            rateNames.add(rate.name);
        }
        rateAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown, rateNames);
        rateList.setAdapter(rateAdapter);
        saleRateList.setAdapter(rateAdapter);
        // Sale and change currency both start as the rate at SaleState.rateId, so exchangeRate
        // keeps its 1.0 start value until a rate control is used.
        selectedRate = BoxProvider.getRateBox().get(SaleState.rateId);
        storeRate = BoxProvider.getStoreRateBox().query()
                .equal(StoreRateInfo.rateIdProperty, selectedRate.id)
                .build().findFirst();
        targetRate = BoxProvider.getRateBox().get(SaleState.rateId);
        targetStoreRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, targetRate.id).build().findFirst();
        rateList.setText(rateNames.get(rateNames.indexOf(selectedRate.name)), false);
        // Choosing a change currency keeps the sale currency and derives exchangeRate from which
        // rate id is larger: 1/salesRate of the sale rate if the sale id is larger, else the
        // target's salesRate. E.g. sale id 1, target id 2 with salesRate 130: change 260 shows as
        // 260/130 = 2. Sale id 2 with salesRate 130, target id 1: change 2 shows as 2/(1/130) =
        // 260.
        rateList.setOnItemClickListener((adapterView, view1, pos, id) -> {
            try {
                targetRate = rates.get(pos);
                targetStoreRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, targetRate.id).build().findFirst();
                if (selectedRate.id.equals(targetRate.id)) {
                    exchangeRate = 1.0;
                } else {
                    if (selectedRate.id > targetRate.id) {
                        exchangeRate = 1.0 / storeRate.salesRate;
                    } else {
                        exchangeRate = targetStoreRate.salesRate;
                    }
                    rateList.setText(rateNames.get(pos), false);
                }
                try {
                    changeCurrencyFormat.setCurrency(Currency.getInstance(targetRate.name));
                } catch (Exception e) {
                    changeCurrencyFormat.setCurrency(Currency.getInstance("HTG"));
                }
                prepareChangePayment();
            } catch (Exception e) {
                CustomerLog.logException(e);
                exchangeRate = 1.0;
                targetStoreRate = null;
                changeCurrencyFormat.setCurrency(Currency.getInstance("HTG"));
            }
        });
        // Choosing a sale currency resets the change currency to the same rate, so exchangeRate
        // comes out 1.0 and both formats switch; prepareChangePayment then rebuilds a
        // negative-total payment in the new currency.
        saleRateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                try {
                    selectedRate = rates.get(pos);
                    storeRate = BoxProvider.getStoreRateBox().query()
                            .equal(StoreRateInfo.rateIdProperty, selectedRate.id)
                            .build().findFirst();
                    targetRate = rates.get(pos);
                    targetStoreRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, targetRate.id).build().findFirst();
                    if (selectedRate.id.equals(targetRate.id)) {
                        exchangeRate = 1.0;
                    } else {
                        if (selectedRate.id > targetRate.id) {
                            exchangeRate = 1.0 / storeRate.salesRate;
                        } else {
                            exchangeRate = targetStoreRate.salesRate;
                        }
                        rateList.setText(rateNames.get(pos), false);
                    }
                    try {
                        currencyFormat.setCurrency(Currency.getInstance(selectedRate.name));
                        changeCurrencyFormat.setCurrency(Currency.getInstance(targetRate.name));
                    } catch (Exception e) {
                        currencyFormat.setCurrency(Currency.getInstance("HTG"));
                        changeCurrencyFormat.setCurrency(Currency.getInstance("HTG"));
                    }
                    prepareChangePayment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The switch starts on the left for rate id 1 and on the right otherwise; its handler maps
        // left to the first entry of rates and right to the second.
        if (selectedRate.id == 1) {
            rateSwitch.setDirection(StickySwitch.Direction.LEFT);
        } else {
            rateSwitch.setDirection(StickySwitch.Direction.RIGHT);
        }
        // Sets sale and change currency to the same entry, so exchangeRate is 1.0, and also writes
        // the new id into SaleState.rateId, which onCreate reads; failures, such as fewer than two
        // rates, are ignored.
        rateSwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String s) {
                try {
                    if (direction == StickySwitch.Direction.LEFT) {
                        selectedRate = rates.get(0);
                        targetRate = rates.get(0);
                        rateList.setText(rateNames.get(0), false);
                    } else {
                        selectedRate = rates.get(1);
                        targetRate = rates.get(1);
                        rateList.setText(rateNames.get(1), false);
                    }
                    SaleState.rateId = selectedRate.id.intValue();
                    storeRate = BoxProvider.getStoreRateBox().query()
                            .equal(StoreRateInfo.rateIdProperty, selectedRate.id)
                            .build().findFirst();
                    targetStoreRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, targetRate.id).build().findFirst();
                    if (selectedRate.id.equals(targetRate.id)) {
                        exchangeRate = 1.0;
                    } else {
                        if (selectedRate.id > targetRate.id) {
                            exchangeRate = 1.0 / storeRate.salesRate;
                        } else {
                            exchangeRate = targetStoreRate.salesRate;
                        }
                    }
                    try {
                        currencyFormat.setCurrency(Currency.getInstance(selectedRate.name));
                        changeCurrencyFormat.setCurrency(Currency.getInstance(targetRate.name));
                    } catch (Exception e) {
                        currencyFormat.setCurrency(Currency.getInstance("HTG"));
                        changeCurrencyFormat.setCurrency(Currency.getInstance("HTG"));
                    }
                    prepareChangePayment();
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * position is the adapter position of the swiped row and is used as the index into
     * SaleState.payments, so the adapter must show that list in the same order.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof PaymentAdapter.PaymentViewHolder) {
            SaleState.payments.remove(position);
            paymentAdapter.notifyItemRemoved(position);
            schedulePaymentSync();
        }
    }

    /**
     * Recalculates SaleState totals for the selected rate and writes them to the views; the change
     * due is (paidTotal - grandTotal) / exchangeRate in the change currency, e.g. paid 600 on a
     * total of 500 at exchangeRate 1.0 shows 100.
     */
    private void refreshTotals() {
        try {
            SaleState.recalculateTotals(selectedRate.id.intValue(), 1.0);
            if (SaleState.discountRate > 0)
                tvDiscount.setText("Discount: " + discountFormat.format(SaleState.discountRate) + "%");
            else
                tvDiscount.setText("Discount");
            tvTaxe.setText(currencyFormat.format(SaleState.taxAmount));
            tvSubtotal.setText(currencyFormat.format(SaleState.subtotal));
            tvTotalReceived.setText(currencyFormat.format(SaleState.paidTotal));
            tvNetTotal.setText(currencyFormat.format(SaleState.grandTotal));
            tvTotalToGive.setText(changeCurrencyFormat.format((SaleState.paidTotal - SaleState.grandTotal) / exchangeRate));
            tvDiscountAmount.setText(currencyFormat.format(SaleState.discountAmount));
            if (SaleState.discountAmount > 0)
                linearDiscountAmount.setVisibility(View.VISIBLE);
            else
                linearDiscountAmount.setVisibility(View.GONE);
            if (SaleState.taxAmount > 0)
                linearTaxe.setVisibility(View.VISIBLE);
            else
                linearTaxe.setVisibility(View.GONE);

            if (SaleState.paidTotal >= SaleState.grandTotal && SaleState.payments.size() > 0) {
                // Button look and label follow the same condition onClick uses to choose between
                // saving and opening the payment dialog.
                btnAddPayment.setBackground(getResources().getDrawable(R.drawable.button_selector_success));
                btnAddPayment.setText(getResources().getString(R.string.validate));
            } else {
                btnAddPayment.setBackground(getResources().getDrawable(R.drawable.button_selector_main));
                btnAddPayment.setText(getResources().getString(R.string.add_payment));
            }
            // With a negative total the payment list is hidden but keeps its layout space, and the
            // labels switch to amounts handed back.
            if (SaleState.grandTotal < 0) {
                recyclerPayment.setVisibility(View.INVISIBLE);
                tvInfoTotalReceived.setText("Total rendu");
                tvInfoTotalToPay.setText("\u00c0 rendre");
            } else {
                recyclerPayment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //Customer
        try {
            // A missing customer leaves the shown name unchanged.
            tvCustomerName.setText(SaleState.customer.fullName);
        } catch (Exception ignored) {

        }
    }

    /**
     * Posts refreshTotals to the main thread after 500 ms, so it can be called from any thread.
     */
    public void scheduleTotalsRefresh() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshTotals, 500);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only for a negative total, totals are recalculated first so grandTotal is in the current
     * selected rate before it becomes the single payment; for any total the payment sync is then
     * scheduled, which also redraws the change after a rate change.
     */
    public void prepareChangePayment() {
        if (SaleState.grandTotal < 0) {
            SaleState.recalculateTotals(selectedRate.id.intValue(), 1.0);
            SaleState.payments.clear();
            Payment payment = new Payment();
            payment.amount = SaleState.grandTotal;
            payment.rateId = selectedRate.id;
            payment.methodId = 1L;
            payment.dailyRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, selectedRate.id).build().findFirst().salesRate;
            payment.customerId = BoxProvider.getCustomerBox().query().build().findFirst().id;
            payment.created = new Date();
            payment.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(payment.created);
            SaleState.payments.add(payment);
        }
        schedulePaymentSync();
    }

    /**
     * Second step of the refresh chain: points the adapter at SaleState.payments, recalculates
     * payments with the selected rate's store rate, then schedules refreshTotals; storeRate must
     * already be set, which onViewCreated does.
     */
    public void refreshPayments() {
        paymentAdapter.setPayments(SaleState.payments);
        SaleState.recalculatePayments(storeRate);
        scheduleTotalsRefresh();
    }

    /**
     * First step of the chain; the 300 ms and 500 ms posts together put the new totals on screen
     * about 0.8 s after a change.
     */
    public void schedulePaymentSync() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshPayments, 300);
        } catch (Exception e) {
            CustomerLog.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the Sale from SaleState and the current rates, rejects it if the change is too large,
     * then stores sale, payments and products, starts the upload, resets SaleState and returns the
     * activity to the sale screen.
     */
    public void saveSale() {
        try {
            Sale sale = new Sale();
            sale.created = new Date();
            sale.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(sale.created);
            sale.saleNumber = DeviceUtils.randomCode();
            sale.rateId = selectedRate.id;
            Customer customer = SaleState.customer;
            // Falls back to the first stored customer; onClick only calls this when at least one
            // exists.
            sale.customerId = (customer == null ? BoxProvider.getCustomerBox().query().build().findFirst() : customer).id;
            sale.discount = SaleState.discountRate;
            sale.subTotal = SaleState.subtotal;
            sale.total = SaleState.grandTotal;
            // The daily rate is read from the store rate row with rate id 2, whatever the sale
            // currency.
            sale.dailyRate = BoxProvider.getStoreRateBox().query().equal(StoreRateInfo.rateIdProperty, 2L).build().findFirst().salesRate;
            sale.saleProducts = SaleState.saleProducts;
            sale.storeId = App.getDevice().storeId;
            sale.deviceId = App.getDevice().id;
            sale.taxe = SaleState.taxRate;
            sale.sync = false;
            sale.status = true;
            // Change is kept in the sale currency; changeRate stores the divisor used to show it
            // in the currency of changeRateId.
            sale.change = SaleState.paidTotal - SaleState.grandTotal;
            sale.changeRateId = targetRate.id;
            sale.changeRate = exchangeRate;
            sale.userId = App.getCurrentUser().id;
            // Reject a change amount too large for the sale's rate
            if (sale.rateId == 1) {
                // E.g. in rate 1, paid 1500 on a total of 400 gives change 1100, so a message is
                // shown and nothing is stored; for other rates the limit is 100.
                if (sale.change >= 1000) {
                    ((SaleActivity) getActivity()).showMessage("Veuillez verifier les details du paiement !", 0);
                    return;
                }
            } else {
                if (sale.change >= 100) {
                    ((SaleActivity) getActivity()).showMessage("Veuillez verifier les details du paiement !", 0);
                    return;
                }
            }
            // The sale is stored before the loops copy sale.id into each payment and product and
            // before those are stored, so they point at this sale.
            BoxProvider.getSaleBox().put(sale);
            for (Payment payment : SaleState.payments) {
                payment.saleId = sale.id;
                payment.userId = App.getCurrentUser().id;
            }
            for (SaleProduct saleProduct : SaleState.saleProducts) {
                saleProduct.saleId = sale.id;
            }
            BoxProvider.getPaymentBox().put(SaleState.payments);
            BoxProvider.getSaleProductBox().put(SaleState.saleProducts);
            // Lists are attached to the sale before the upload so it carries its payments and
            // products.
            sale.payments = SaleState.payments;
            sale.saleProducts = SaleState.saleProducts;
            App.uploadSaleAsync(sale, false);
            // SaleState is cleared before the screen changes, so the next sale starts empty.
            SaleState.resetSale();
            if (getActivity() instanceof SaleActivity) {
                ((SaleActivity) getActivity()).showMessage("Vente reussie", 2);
                ((SaleActivity) getActivity()).printSale(sale, false);
                ((SaleActivity) getActivity()).showFragmentSlide(((SaleActivity) getActivity()).getSaleFragment(), "SALE");
                ((SaleActivity) getActivity()).scheduleCartRefresh();
                ((SaleActivity) getActivity()).setupNavigationHeader();
            }
        } catch (Exception e) {
            // Any failure shows the exception message instead of running the success steps.
            e.printStackTrace();
            ((SaleActivity) getActivity()).showMessage(e.getMessage(), 0);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
