/*
 * Shows a read-only summary of one stored sale in a frameless dialog and lets the user print it or
 * cancel it. The sale arrives serialized in the arguments, together with its row index in a
 * caller's list. onCreate unpacks both. onViewCreated then reloads the sale's payments and
 * products from the stores given by BoxProvider, fills the labels and builds two lists. Clicks go
 * through onClick, which hands printing to the host SaleActivity and puts cancellation behind a
 * confirmation dialog whose yes button runs cancelSale. Most lookups sit in catch blocks, so a
 * missing rate, customer or user leaves that label with its layout text.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.ItemResumeAdapter;
import com.drarano.keslakay.UI.Adapters.PaymentResumeAdapter;
import com.drarano.keslakay.UI.Fragments.Reports.SaleHistoryFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;

public class SaleOptionFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Sale being shown. When the arguments carry none it stays null, and onViewCreated then only
     * wires the cancel button and the sale-number tap.
     */
    private Sale sale;
    /**
     * Row index of this sale in the caller's list, which cancelSale uses to refresh that row. It
     * stays -1 when not supplied, and Scanner passes -1 explicitly.
     */
    private int position = -1;
    /**
     * A single formatter is used for every amount. onViewCreated switches its currency between the
     * sale's rate and the change rate, so the order of the format calls matters.
     */
    NumberFormat currencyFormat;
    DecimalFormat decimalFormat;
    /**
     * A new builder is made on each tap of the delete label.
     */
    MaterialAlertDialogBuilder confirmDialog;

    @BindView(R.id.btn_print_sale)
    AppCompatButton btnPrint;
    @BindView(R.id.btn_cancel_sale)
    AppCompatButton btnCancel;
    @BindView(R.id.tv_delete_sale)
    TextView tvDelete;

    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_info_received)
    TextView tvInfoTotalReceived;
    @BindView(R.id.tv_user_name)
    TextView tvUsername;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_taxe)
    TextView tvTaxe;
    @BindView(R.id.tv_net_total)
    TextView tvNetTotal;
    @BindView(R.id.tv_total_received)
    TextView tvTotalReceived;
    @BindView(R.id.tv_total_given)
    TextView tvTotalGiven;

    @BindView(R.id.recycler_item_resume)
    RecyclerView rvItems;
    @BindView(R.id.recycler_payment_resume)
    RecyclerView rvPayments;

    private ItemResumeAdapter itemAdapter;
    private PaymentResumeAdapter paymentAdapter;

    /**
     * Packs the sale and the index as serializable arguments so they survive re-creation of the
     * fragment; onCreate reads them back under the same keys.
     */
    public static SaleOptionFragment newInstance(Sale sale, Integer position) {
        SaleOptionFragment fragment = new SaleOptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("SALE", sale);
        args.putSerializable("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    public SaleOptionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // A failed read or cast leaves sale and position at their defaults instead of stopping
            // creation.
            try {
                if (getArguments().containsKey("SALE")) {
                    sale = (Sale) getArguments().getSerializable("SALE");
                }
                if (getArguments().containsKey("POSITION")) {
                    // The index was stored as a serialized Integer and is read back here as a
                    // primitive int.
                    position = getArguments().getInt("POSITION");
                }
            }
            catch (Exception ignored){}
        }
        decimalFormat = new DecimalFormat("0.00");
        // Formats with French locale rules and starts with the HTG currency, which stays in use
        // when the sale's rate record can't be resolved.
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setCurrency(Currency.getInstance("HTG"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        return inflater.inflate(R.layout.fragment_sale_option, container, false);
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
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Assigns the annotated fields through SaleOptionFragment_ViewBinding; every view
        // reference below depends on this call.
        ButterKnife.bind(this, root);
        if (sale != null) {
            try {
                // The rate record's name is used as a currency code; if the record is missing or
                // the code is unknown, the previous currency stays.
                currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox()
                        .get(sale.rateId).name));
            }catch (Exception e1){}
            // Payments and products are queried again by sale id each time the view is built,
            // replacing whatever lists came with the serialized sale.
            sale.payments = new ArrayList<>();
            sale.payments.addAll(BoxProvider.getPaymentBox().query()
                    .equal(PaymentEntityInfo.saleIdProperty, sale.id)
                    .build().find());
            sale.saleProducts = new ArrayList<>();
            sale.saleProducts.addAll(BoxProvider.getSaleProductBox().query()
                    .equal(SaleProductEntityInfo.saleIdProperty, sale.id)
                    .build().find());
            tvSaleNumber.setText(sale.saleNumber);
            tvSubtotal.setText(currencyFormat.format(sale.subTotal));
            tvNetTotal.setText(currencyFormat.format(sale.total));
            // The received amount is the net total plus change, so a total of 1000 with 250 change
            // shows 1250.
            tvTotalReceived.setText(currencyFormat.format(sale.total + sale.change));
            // For a negative total, the label above the received amount gets the returned-total
            // wording.
            if (sale.total < 0) {
                tvInfoTotalReceived.setText("Total rendu");
            }
            try {
                // Discount and tax are shown as numbers with two decimals followed by a percent
                // sign, not as currency.
                tvDiscount.setText(decimalFormat.format(sale.discount) + " %");
                tvTaxe.setText(decimalFormat.format(sale.taxe) + " %");
            } catch (Exception ignored) {
            }
            try {
                // From here the formatter uses the change currency, so all the sale-currency
                // amounts above must already be formatted.
                currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox()
                        .get(sale.changeRateId).name));

                // When change was given at a different rate, the stored change is divided by that
                // rate: 500 at a rate of 125 shows 4.00 in the change currency; otherwise it is
                // shown as stored.
                tvTotalGiven.setText(!sale.changeRateId.equals(sale.rateId)? currencyFormat.format(sale.change/sale.changeRate):currencyFormat.format(sale.change));
            }catch (Exception ignored){};
            try {
                tvCustomerName.setText(BoxProvider.getCustomerBox().get(sale.customerId).fullName);
            }catch (Exception ignored){}
            try {
                tvUsername.setText(BoxProvider.getUserBox().get(sale.userId).username);
            }catch (Exception ignored){}
            try {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                // The payment list shows sale.payments as loaded above; the refresh is issued
                // after the adapter and layout manager are attached.
                paymentAdapter = new PaymentResumeAdapter(getActivity(), sale.payments);
                rvPayments.setAdapter(paymentAdapter);
                rvPayments.setLayoutManager(layoutManager);
                rvPayments.addItemDecoration(new DividerItemDecoration(getActivity()));
                paymentAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                // The item adapter also receives the name of the sale's rate record; if that
                // lookup fails, the item list gets no adapter.
                itemAdapter = new ItemResumeAdapter(getActivity(), sale.saleProducts, BoxProvider.getRateBox()
                        .get(sale.rateId).name);
                rvItems.setAdapter(itemAdapter);
                rvItems.setLayoutManager(layoutManager);
                rvItems.addItemDecoration(new DividerItemDecoration(getActivity()));
                itemAdapter.notifyDataSetChanged();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            btnPrint.setOnClickListener(this);
            // Only a sale whose status is still true can be cancelled; for any other sale the
            // delete label is hidden.
            if (sale.status) {
                tvDelete.setOnClickListener(this);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }
        // Tapping the sale number closes the dialog. This listener and the cancel listener are set
        // even when no sale was loaded.
        tvSaleNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every handled case reaches the dismiss at the end; unknown ids return without closing.
        switch (v.getId()) {
            case R.id.btn_cancel_sale:
                break;
            case R.id.btn_print_sale:
                ((SaleActivity) getActivity()).printSale(sale, true);
                break;
            case R.id.tv_delete_sale:{
                // The confirmation's yes button runs cancelSale and its no button only closes it.
                // This option dialog is dismissed right after the confirmation is shown, so
                // cancelSale runs after this fragment has closed.
                if (sale.status) {
                    confirmDialog = new MaterialAlertDialogBuilder(getActivity());
                    confirmDialog.setTitle(sale.saleNumber);
                    confirmDialog.setIcon(getActivity().getDrawable(R.drawable.ico_receipt_grey));
                    confirmDialog.setMessage("Êtes-vous sûr ?");
                    confirmDialog.setNegativeButton(R.string.no, (dialog, which) -> this.dismissDialog(dialog, which));
                    confirmDialog.setPositiveButton(R.string.yes, (dialog, which) -> this.cancelSale( dialog, which));
                    // Closing the confirmation restores the host's hidden system UI, the same way
                    // onDismiss does for this dialog.
                    confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(getActivity() instanceof SaleActivity) {
                                ((SaleActivity) getActivity()).hideSystemUiDelayed();
                            }
                        }
                    });
                    confirmDialog.create().show();
                }
                else
                    ((SaleActivity)getActivity()).showMessage("Déjà annulée !", 1);
                break;
            }
            default:
                return;
        }
        getDialog().dismiss();
    }

    /* Closes the confirmation dialog without cancelling */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /* Marks the sale as cancelled, saves it and updates the history list */
    private void cancelSale(DialogInterface dialog, int which){
        // Status false marks the sale cancelled, and sync false flags it for upload. The sale is
        // then saved and sent asynchronously.
        sale.status = false;
        sale.sync = false;
        BoxProvider.getSaleBox().put(sale);
        App.uploadSaleAsync(sale, true);
        // Only a SaleHistoryFragment target is refreshed, at the stored position; with any other
        // target or none, nothing on screen is updated.
        if(getTargetFragment() instanceof SaleHistoryFragment) {
            ((SaleHistoryFragment)getTargetFragment()).saleAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation style is applied to the dialog window's attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ProductOptionAnimation;
    }
}
