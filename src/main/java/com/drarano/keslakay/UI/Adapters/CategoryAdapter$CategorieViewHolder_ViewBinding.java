/*
 * Finds the category row's name text and container layout by resource id and assigns them to the
 * holder. It throws with the quoted field name if either is missing or of another type; unbind
 * releases nothing.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CategoryAdapter$CategorieViewHolder_ViewBinding implements Unbinder {
  public CategoryAdapter$CategorieViewHolder_ViewBinding(CategoryAdapter.CategorieViewHolder target,
      View source) {
    target.categorieName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categorieName'", TextView.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.category_container_layout, "field 'categoryContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
