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
import utils.ListItemDivider;
import app.device.SaleState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Adapters.CustomerAdapter;

import java.util.ArrayList;

/**
 * Dialog that lists customers for the current sale. Picking one stores it in SaleState and resets
 * the discount. Dismissing the dialog asks the CheckoutFragment returned by h0() to refresh its
 * totals.
 */
public class CustomerFragment extends DialogFragment implements CustomerAdapter.OnCustomerClickListener {
  CustomerAdapter customerAdapter;
  @BindView(R.id.customer_search)
  EditText customerSearch;

  @BindView(R.id.recycler_customer)
  RecyclerView customerList;

  ArrayList<Customer> customers = new ArrayList<>();

  public CustomerFragment() {
    // Required empty public constructor
  }

  @Override
  public void E0(Bundle savedInstanceState) {
    super.E0(savedInstanceState);
    C();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    e2().requestWindowFeature(Window.FEATURE_NO_TITLE);
    e2().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_customer, container, false);
  }

  @Override
  public void U0() {
    super.U0();

  }

  @Override
  public void Z0() {
    super.Z0();

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this,view);

    // Any failure while loading or wiring the list is only printed. If it happens before the
    // watcher is added, the dialog stays up without a working list or search.
    try {


      // The unfiltered query ordered by fullNameProperty with R(0,10) is repeated when the box is
      // cleared and when a search fails. Keep all three copies in step.
      customers.addAll(BoxProvider.getCustomerBox().getStockBox().T(CustomerInfo.fullNameProperty).e()
        .R(0,10));
      customerAdapter = new CustomerAdapter(x(),customers);

      LinearLayoutManager gridLayoutManager = new LinearLayoutManager(x());

      customerList.setAdapter(customerAdapter);
      customerList.setLayoutManager(gridLayoutManager);
      customerList.h(new ListItemDivider(x()));

      customerAdapter.setOnCustomerClickListener(this::onItemClick);
      customerAdapter.j();


      customerSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          try{
            // The current box text is applied to fullNameProperty and then to phoneProperty,
            // joined by S(). This branch uses R(0,20), not the 10 used for the unfiltered list.
            if(s.length() > 0){

              customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                .getStockBox().T(CustomerInfo.fullNameProperty)
                .y(CustomerInfo.fullNameProperty,customerSearch.getText().toString())
                .S()
                .y(CustomerInfo.phoneProperty,customerSearch.getText().toString())
                .e()
                .R(0,20));
              customerAdapter.j();
            }else {
              customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                  .getStockBox().T(CustomerInfo.fullNameProperty)
                  .e()
                  .R(0,10));
              customerAdapter.j();
            }

          }catch (Exception ex){
            customerAdapter.updateCustomers(BoxProvider.getCustomerBox()
                .getStockBox().T(CustomerInfo.fullNameProperty)
                .e()
                .R(0,10));
            customerAdapter.j();
          }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }catch (Exception ex){
      ex.printStackTrace();
    }

  }

  @Override
  public void onItemClick(int position) {
   try{

     // Choosing a customer sets discountRate back to 0, so any earlier discount must be entered
     // again. An exception here is ignored and the dialog is not dismissed.
     SaleState.customer = customerAdapter.getCustomer(position);
     SaleState.discountRate = 0.00;
     e2().dismiss();
   }catch (Exception ex){

   }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // Totals are refreshed only when h0() is a CheckoutFragment. In every other case dismissal
    // only runs the superclass handling.
    if (h0() != null) {
      if(h0() instanceof CheckoutFragment){
        ((CheckoutFragment)h0()).scheduleTotalsRefresh();
      }
    }
    super.onDismiss(dialog);
  }

  @Override
  public void y0(Bundle savedInstanceState) {
    super.y0(savedInstanceState);

    // Applies ProductOptionAnimation to the window of e2().
    e2().getWindow()
      .getAttributes().windowAnimations = R.style.ProductOptionAnimation;
  }
}
