package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Both ids are required. The layout must provide an EditText and a RecyclerView for them.
 */
public class CustomerFragment_ViewBinding implements Unbinder {
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    target.customerSearch = ViewFinder.findRequiredViewAsType(source, R.id.customer_search, "field 'customerSearch'", EditText.class);
    target.customerList = ViewFinder.findRequiredViewAsType(source, R.id.recycler_customer, "field 'customerList'", RecyclerView.class);
  }
}
