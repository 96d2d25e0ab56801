/*
 * Fills the six view fields of a cash report row holder by resource id, using ButterKnife's
 * required-view lookup, which throws with the quoted field name when a view is missing or of
 * another type. Three are layout containers; the others are the amount text, the detail text and
 * the method icon.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CashReportAdapter$CashReportViewHolder_ViewBinding implements Unbinder {
  public CashReportAdapter$CashReportViewHolder_ViewBinding(CashReportAdapter.CashReportViewHolder target,
      View source) {
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.item_view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.item_view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.item_frame_background, "field 'mBackground'", FrameLayout.class);
    target.reportAmount = Utils.findRequiredViewAsType(source, R.id.item_report_amount, "field 'reportAmount'", TextView.class);
    target.reportDetail = Utils.findRequiredViewAsType(source, R.id.item_report_detail, "field 'reportDetail'", TextView.class);
    target.methodIcon = Utils.findRequiredViewAsType(source, R.id.method_icon, "field 'methodIcon'", ImageView.class);
  }

  /**
   * Releases nothing; the holder keeps every view reference.
   */
  @Override
  public void unbind() {
  }
}
