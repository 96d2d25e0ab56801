/*
 * Binds the four text views of a report row (name, category description, quantity and total) into
 * ProductReportAdapter.ProductReportViewHolder, and releases them on unbind. Every id is required.
 * A missing or wrongly typed view throws while the holder is being constructed.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ProductReportAdapter$ProductReportViewHolder_ViewBinding implements Unbinder {
  private ProductReportAdapter.ProductReportViewHolder target;

  public ProductReportAdapter$ProductReportViewHolder_ViewBinding(
      ProductReportAdapter.ProductReportViewHolder holder, View source) {
    this.target = holder;
    // The product_name and product_description ids also appear in the product row layout. The
    // lookup searches only within this row's source view.
    holder.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field \'productName\'", TextView.class);
    holder.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field \'productDescription\'", TextView.class);
    holder.productQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field \'productQuantity\'", TextView.class);
    holder.productTotal = Utils.findRequiredViewAsType(source, R.id.product_total, "field \'productTotal\'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductReportAdapter.ProductReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productDescription = null;
    target.productQuantity = null;
    target.productTotal = null;
  }
}
