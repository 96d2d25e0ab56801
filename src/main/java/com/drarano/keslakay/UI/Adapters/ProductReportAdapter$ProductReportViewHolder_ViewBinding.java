package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import b1.a_2;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * The four text fields are bound to ids in item_product_report. product_name and
 * product_description reuse names from item_product, and each is resolved within its own row view.
 */
public class ProductReportAdapter$ProductReportViewHolder_ViewBinding implements Unbinder {
  public ProductReportAdapter$ProductReportViewHolder_ViewBinding(
      ProductReportAdapter.ProductReportViewHolder holder, View source) {
    holder.productName = a_2.c(source, R.id.product_name, "field \'productName\'", TextView.class);
    holder.productDescription = a_2.c(source, R.id.product_description, "field \'productDescription\'", TextView.class);
    holder.productQuantity = a_2.c(source, R.id.product_quantity, "field \'productQuantity\'", TextView.class);
    holder.productTotal = a_2.c(source, R.id.product_total, "field \'productTotal\'", TextView.class);
  }
}
