/*
 * Looks up the name, price, description, background and picture views of a product row, assigns
 * them to ProductAdapter.ProductViewHolder, and nulls them on unbind. Each lookup checks both that
 * the id exists and that the view has the expected class. A mismatched layout therefore fails as
 * soon as the holder is built.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.R;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder holder,
      View source) {
    this.target = holder;
    holder.name = Utils.findRequiredViewAsType(source, R.id.product_name, "field \'name\'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.product_price, "field \'price\'", TextView.class);
    holder.description = Utils.findRequiredViewAsType(source, R.id.product_description, "field \'description\'", TextView.class);
    holder.productBackground = Utils.findRequiredViewAsType(source, R.id.product_background, "field \'productBackground\'", ConstraintLayout.class);
    // The picture is typed as ShimmerImageView. ProductAdapter starts its shimmer animation and
    // stops it when an image load ends.
    holder.productImage = Utils.findRequiredViewAsType(source, R.id.product_picture, "field \'productImage\'", ShimmerImageView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    // Stops a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.description = null;
    target.productBackground = null;
    target.productImage = null;
  }
}
