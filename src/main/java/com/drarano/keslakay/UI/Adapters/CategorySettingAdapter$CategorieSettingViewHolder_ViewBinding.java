/*
 * Assigns the category name text and the edit button of a settings row to the holder by resource
 * id. A missing view or one of another type throws with the quoted field name, and unbind leaves
 * both fields set.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CategorySettingAdapter$CategorieSettingViewHolder_ViewBinding implements Unbinder {
  public CategorySettingAdapter$CategorieSettingViewHolder_ViewBinding(CategorySettingAdapter.CategorieSettingViewHolder target,
      View source) {
    target.categorieName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'categorieName'", TextView.class);
    target.btnEditCategorie = Utils.findRequiredViewAsType(source, R.id.btn_edit_category, "field 'btnEditCategorie'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
