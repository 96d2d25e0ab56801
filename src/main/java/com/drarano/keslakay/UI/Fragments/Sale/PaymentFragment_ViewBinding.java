/*
 * Connects PaymentFragment's seven view fields to the views of an inflated fragment_payment layout
 * by looking each one up by id.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarano.keslakay.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup needs the id present with a compatible type, otherwise ButterKnife's Utils throws;
   * ButterKnife.bind in PaymentFragment.onViewCreated runs this after the layout is inflated.
   */
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    target.methodList = Utils.findRequiredViewAsType(source, R.id.method_list, "field 'methodList'", AutoCompleteTextView.class);
    target.currencyList = Utils.findRequiredViewAsType(source, R.id.currency_list, "field 'currencyList'", AutoCompleteTextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_payment_amount, "field 'inputAmount'", TextInputEditText.class);
    target.inputReference = Utils.findRequiredViewAsType(source, R.id.input_payment_reference, "field 'inputReference'", EditText.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.input_payment_layout, "field 'paymentLayout'", TextInputLayout.class);
    target.btnValidatePayment = Utils.findRequiredViewAsType(source, R.id.btn_validate_payment, "field 'btnValidatePayment'", AppCompatButton.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
  }

  /**
   * Empty, so the fragment keeps its view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
