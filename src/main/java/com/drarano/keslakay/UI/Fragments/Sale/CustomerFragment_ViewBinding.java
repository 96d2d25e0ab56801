/*
 * Binds CustomerFragment's search field and customer list by resource id through ButterKnife's
 * required-view lookup, and nulls both in unbind. A view that is missing or of the wrong type
 * stops binding with an IllegalStateException, and a second unbind throws the same exception type.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;
    target.customerSearch = Utils.findRequiredViewAsType(source, R.id.customer_search, "field 'customerSearch'", EditText.class);
    target.customerList = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'customerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerSearch = null;
    target.customerList = null;
  }
}
