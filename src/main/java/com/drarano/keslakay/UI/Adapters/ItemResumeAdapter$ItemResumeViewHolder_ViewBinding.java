/*
 * Finds a summary row's detail and total text views by id in the given view and stores them on the
 * holder, failing if either is missing or of another type.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ItemResumeAdapter$ItemResumeViewHolder_ViewBinding implements Unbinder {
  public ItemResumeAdapter$ItemResumeViewHolder_ViewBinding(
      ItemResumeAdapter.ItemResumeViewHolder target, View source) {
    target.itemResumeDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_resume_detail, "field \'itemResumeDetail\'", TextView.class);
    target.itemResumeTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_resume_total, "field \'itemResumeTotal\'", TextView.class);
  }

  public void unbind() {
  }
}
