/*
 * Shows a searchable customer picker dialog that writes the chosen customer into the shared
 * SaleState. onViewCreated binds the views and fills the list with the first ten customers, sorted
 * by full name, from the ObjectBox customer box. It also attaches a text watcher that queries
 * again on every change to the search field. Clicking a row stores that customer, resets
 * SaleState.discountRate to zero and dismisses the dialog. onDismiss then asks a CheckoutFragment
 * target, if one was set, to refresh its totals, so closing without a choice also triggers that
 * refresh.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;
import app.device.SaleState;
import io.objectbox.query.QueryBuilder.StringOrder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Adapters.CustomerAdapter;

import java.util.ArrayList;

public class CustomerFragment extends DialogFragment implements CustomerAdapter.OnCustomerClickListener {
  CustomerAdapter customerAdapter;
  @BindView(R.id.customer_search)
  EditText customerSearch;

  @BindView(R.id.recycler_customer)
  RecyclerView customerList;

  /**
   * Only the first page loaded at startup goes into this list; later results reach the adapter
   * through updateCustomers.
   */
  ArrayList<Customer> customers = new ArrayList<>();

  public CustomerFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Drops the title bar and clears the window background, so only the layout's own background
    // shows around the content.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_customer, container, false);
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
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any bound field is used; it assigns customerSearch and customerList through
    // CustomerFragment_ViewBinding.
    ButterKnife.bind(this,view);

    try {


      // find(0,10) is offset 0 and limit 10, so the list opens with at most ten customers in name
      // order.
      customers.addAll(BoxProvider.getCustomerBox().query().order(CustomerInfo.fullNameProperty).build()
        .find(0,10));
      customerAdapter = new CustomerAdapter(getActivity(),customers);

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

      customerList.setAdapter(customerAdapter);
      customerList.setLayoutManager(layoutManager);
      customerList.addItemDecoration(new DividerItemDecoration(getActivity()));

      customerAdapter.setOnCustomerClickListener(this::onItemClick);
      customerAdapter.notifyDataSetChanged();


      customerSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          try{
            // For non-empty text, matches customers whose full name or phone contains the typed
            // text, ignoring case, up to 20 in name order; typing "55" matches a phone containing
            // 55.
            if(s.length() > 0){

              customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                .query().order(CustomerInfo.fullNameProperty)
                .contains(CustomerInfo.fullNameProperty, customerSearch.getText().toString(), StringOrder.CASE_INSENSITIVE)
                .or()
                .contains(CustomerInfo.phoneProperty, customerSearch.getText().toString(), StringOrder.CASE_INSENSITIVE)
                .build()
                .find(0,20));
              customerAdapter.notifyDataSetChanged();
            }else {
              // Clearing the field restores the same first-ten page that was shown when the dialog
              // opened.
              customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                  .query().order(CustomerInfo.fullNameProperty)
                  .build()
                  .find(0,10));
              customerAdapter.notifyDataSetChanged();
            }

          }catch (Exception ex){
            // Any failure in the search query falls back to the default page instead of leaving
            // the previous results on screen.
            customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                .query().order(CustomerInfo.fullNameProperty)
                .build()
                .find(0,10));
            customerAdapter.notifyDataSetChanged();
          }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }catch (Exception ex){
      // A failure during setup is only logged; the dialog stays open, possibly with an empty or
      // unwired list.
      ex.printStackTrace();
    }

  }

  @Override
  public void onItemClick(int position) {
   try{

     SaleState.customer = customerAdapter.getCustomer(position);
     // Choosing a customer always zeroes the discount rate, so a discount given earlier in the
     // sale must be entered again.
     SaleState.discountRate = 0.00;
     // Exceptions here, such as a position outside the adapter's range, are swallowed and the
     // dialog stays open.
     getDialog().dismiss();
   }catch (Exception ex){

   }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // The refresh only happens when the caller set a target fragment and that target is a
    // CheckoutFragment.
    if (getTargetFragment() != null) {
      if(getTargetFragment() instanceof CheckoutFragment){
        ((CheckoutFragment)getTargetFragment()).scheduleTotalsRefresh();
      }
    }
    super.onDismiss(dialog);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Sets the dialog window's enter and exit animation; the dialog already exists by this
    // callback.
    getDialog().getWindow()
      .getAttributes().windowAnimations = R.style.ProductOptionAnimation;
  }
}
