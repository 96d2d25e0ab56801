/*
 * Assigns SaleFragment's three view fields by id from the inflated layout; an id that is absent
 * leaves its field null. unbind has an empty body, so the fields stay set.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.todkars.shimmer.ShimmerRecyclerView;
import com.drarano.keslakay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SaleFragment_ViewBinding implements Unbinder {
  public SaleFragment_ViewBinding(SaleFragment target, View source) {
    target.categoryShimmer = Utils.findOptionalViewAsType(source, R.id.category_recycler, "field 'categoryShimmer'", ShimmerRecyclerView.class);
    target.productShimmer = Utils.findOptionalViewAsType(source, R.id.product_recycler, "field 'productShimmer'", ShimmerRecyclerView.class);
    target.productAnimation = Utils.findOptionalViewAsType(source, R.id.product_animation, "field 'productAnimation'", CircleImageView.class);
  }

  @Override
  public void unbind() {
  }
}
