/*
 * Finds the customer row's name and phone text views by id in the given view and stores them on
 * the holder; a missing view or one of another type makes the lookup fail.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CustomerAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  public CustomerAdapter$CustomerViewHolder_ViewBinding(CustomerAdapter.CustomerViewHolder target,
      View source) {
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field \'customerName\'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field \'customerPhone\'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps both view references after unbinding.
   */
  public void unbind() {
  }
}
