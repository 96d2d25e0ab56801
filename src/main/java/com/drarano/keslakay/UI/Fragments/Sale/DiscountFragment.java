/*
 * Lets the user pick or type a percentage discount for the current sale and, within the current
 * user's limit, stores it in SaleState.discountRate. onViewCreated preloads the field from
 * SaleState. A text watcher parses the field again on every change and highlights the preset chip,
 * 5 to 30, whose value matches exactly. Preset chips only rewrite the field, so all highlighting
 * goes through the watcher. Confirming checks the value against the current user's discountLimit,
 * then asks SaleActivity to refresh the cart and a CheckoutFragment target to update before
 * dismissing.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.SaleState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.fragment.app.DialogFragment;

public class DiscountFragment extends DialogFragment implements View.OnClickListener {

  @BindView(R.id.input_discount)
  EditText inputDiscount;
  @BindView(R.id.discount_5)
  TextView discount5;
  @BindView(R.id.discount_10)
  TextView discount10;
  @BindView(R.id.discount_15)
  TextView discount15;
  @BindView(R.id.discount_20)
  TextView discount20;
  @BindView(R.id.discount_25)
  TextView discount25;
  @BindView(R.id.discount_30)
  TextView discount30;
  @BindView(R.id.btn_cancel_discount)
  Button cancelDiscount;
  @BindView(R.id.btn_add_discount)
  Button addDiscount;
  /**
   * Built in onCreate and first used in onViewCreated, which relies on onCreate having run.
   */
  private DecimalFormat decimalFormat;
  /**
   * Holds the last value parsed from the field; both the watcher and the confirm button overwrite
   * it.
   */
  private Double discountValue = 0.00;

  public DiscountFragment() {
    // Required empty public constructor
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      getArguments().getString("param1");
      getArguments().getString("param2");
    }

    // Always formats with two decimals, for example 12.5 becomes 12.50. The decimal separator
    // is a dot (Locale.CANADA), which Double.parseDouble reads back.
    decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CANADA));

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_discount, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this,view);

    discountValue = 0.00;
    try{
      // Starts the field from the discount already stored for the sale; if reading it throws, the
      // value stays 0.00.
      discountValue = SaleState.discountRate;
    }catch (Exception ex){
    }

    // The watcher is registered before the setText below, so the preloaded value already
    // highlights its chip: a stored rate of 10.0 formats to "10.00", parses to 10.0 and highlights
    // discount10.
    inputDiscount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        try{
          // Resetting all chips first keeps at most one chip highlighted after each change.
          resetDiscountButtons();
          // Empty or non-numeric text throws a NumberFormatException, which is caught below; all
          // chips stay unhighlighted and discountValue keeps its previous value.
          discountValue = Double.parseDouble(inputDiscount.getText().toString());

          // Double.equals compares exactly: "5", "5.0" and "5.00" all parse to 5.0 and match,
          // while 12.5 or any other value highlights nothing.
          if(discountValue.equals(5.0)){
            discount5.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount5.setTextColor(getResources().getColor(R.color.white));
          }

          if(discountValue.equals(10.0)){
            discount10.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount10.setTextColor(getResources().getColor(R.color.white));
          }

          if(discountValue.equals(15.0)){
            discount15.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount15.setTextColor(getResources().getColor(R.color.white));
          }
          if(discountValue.equals(20.0)){
            discount20.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount20.setTextColor(getResources().getColor(R.color.white));
          }

          if(discountValue.equals(25.0)){
            discount25.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount25.setTextColor(getResources().getColor(R.color.white));
          }

          if(discountValue.equals(30.0)){
            discount30.setBackground(getResources().getDrawable(R.drawable.bg_discount_selected));
            discount30.setTextColor(getResources().getColor(R.color.white));
          }


        }catch (Exception ex){
          ex.printStackTrace();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    inputDiscount.setText(decimalFormat.format(discountValue));

    discount5.setOnClickListener(this::onClick);
    discount10.setOnClickListener(this::onClick);
    discount15.setOnClickListener(this::onClick);
    discount20.setOnClickListener(this::onClick);
    discount25.setOnClickListener(this::onClick);
    discount30.setOnClickListener(this::onClick);
    cancelDiscount.setOnClickListener(this::onClick);
    addDiscount.setOnClickListener(this::onClick);
  }

  @Override
  public void onClick(View v) {
    // Each preset writes a plain integer string, which fires the watcher and highlights that chip.
    switch (v.getId()) {
      case R.id.discount_5:
        inputDiscount.setText("5");
        break;
      case R.id.discount_10:
        inputDiscount.setText("10");
        break;
      case R.id.discount_15:
        inputDiscount.setText("15");
        break;
      case R.id.discount_20:
        inputDiscount.setText("20");
        break;

      case R.id.discount_25:
        inputDiscount.setText("25");
        break;

      case R.id.discount_30:
        inputDiscount.setText("30");
        break;

      case R.id.btn_cancel_discount:
        // Cancel closes the dialog without touching SaleState.
        getDialog().dismiss();
        break;

      case R.id.btn_add_discount:
        //Set Discount to SaleState

        try{
          // The field is parsed again at confirm time, so the stored rate always comes from the
          // text as it stands now.
          discountValue = Double.parseDouble(inputDiscount.getText().toString());

         // The limit is inclusive. With a limit of 15, "15" is accepted, while "15.01" shows the
         // refusal message, which says in French that the user may not give more than the limit,
         // stores nothing and keeps the dialog open.
         if(discountValue > App.getCurrentUser().discountLimit){
           ((SaleActivity)getActivity()).showMessage("Vous n'avez pas la permission " +
             "de donner plus de "+App.getCurrentUser().discountLimit+"%",0);
         }else {
           // He had permission to give discount
           SaleState.discountRate = discountValue;
           ((SaleActivity)getActivity()).scheduleCartRefresh();

           // The rate is stored before these calls so the refreshes read the new value; a negative
           // SaleState.grandTotal selects prepareChangePayment, otherwise totals are refreshed.
           if (getTargetFragment() instanceof CheckoutFragment) {
             if(SaleState.grandTotal < 0){
               ((CheckoutFragment)getTargetFragment()).prepareChangePayment();
             }else {
               ((CheckoutFragment)getTargetFragment()).scheduleTotalsRefresh();
             }
           }
           // The dialog closes only when the discount was accepted.
           getDialog().dismiss();
         }

        }catch (Exception ex){
          // Any failure in this branch, whether from unparsable input or from the activity and
          // refresh calls, resets the sale's discount rate to zero and leaves the dialog open.
          SaleState.discountRate = 0.00;
          ex.printStackTrace();
        }

        break;
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Failures are ignored here, for example when the host activity is not a SaleActivity.
    try{
      ((SaleActivity)getActivity()).hideSystemUiDelayed();
    }catch (Exception ex){
    }
  }


  /**
   * Restores the normal background and black text on all six chips; the watcher calls it before
   * highlighting any match.
   */
  public void resetDiscountButtons() {
    discount5.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount5.setTextColor(getResources().getColor(R.color.black));

    discount10.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount10.setTextColor(getResources().getColor(R.color.black));

    discount15.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount15.setTextColor(getResources().getColor(R.color.black));

    discount20.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount20.setTextColor(getResources().getColor(R.color.black));

    discount25.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount25.setTextColor(getResources().getColor(R.color.black));

    discount30.setBackground(getResources().getDrawable(R.drawable.bg_discount_normal));
    discount30.setTextColor(getResources().getColor(R.color.black));
  }
}
