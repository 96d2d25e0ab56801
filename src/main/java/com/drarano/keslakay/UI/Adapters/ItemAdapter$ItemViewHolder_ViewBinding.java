/*
 * Looks up each view of a cart row by id in the given view and assigns it to the holder: the
 * background and foreground layouts, a frame, the name, detail and total text views, the quantity
 * edit field and the minus and plus buttons. Each lookup also checks the view's type and fails if
 * the view is absent, so the row layout must contain all nine ids.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.item_view_background, "field \'viewBackground\'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.item_view_foreground, "field \'viewForeground\'", RelativeLayout.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.item_frame_background, "field \'mBackground\'", FrameLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field \'itemName\'", TextView.class);
    target.itemDetails = Utils.findRequiredViewAsType(source, R.id.item_detail, "field \'itemDetails\'", TextView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field \'itemTotal\'", TextView.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.item_quantity, "field \'itemQty\'", EditText.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.item_btn_minus, "field \'btnMinus\'", Button.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.item_btn_plus, "field \'btnPlus\'", Button.class);
  }

  /**
   * Nothing is released; the holder keeps its view references.
   */
  public void unbind() {
  }
}
