package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b1.a_2;

import butterknife.Unbinder;

import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.R;

/**
 * The holder fields are bound to ids in item_product. product_picture must be declared as a
 * ShimmerImageView in the layout, because that is the type requested here.
 */
public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder holder,
      View source) {
    holder.name = a_2.c(source, R.id.product_name, "field \'name\'", TextView.class);
    holder.price = a_2.c(source, R.id.product_price, "field \'price\'", TextView.class);
    holder.description = a_2.c(source, R.id.product_description, "field \'description\'", TextView.class);
    holder.productBackground = a_2.c(source, R.id.product_background, "field \'productBackground\'", ConstraintLayout.class);
    holder.productImage = a_2.c(source, R.id.product_picture, "field \'productImage\'", ShimmerImageView.class);
  }
}
