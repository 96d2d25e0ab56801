/*
 * Looks up the title, subject and contents text views and the image view of a legal-text row by id
 * in the given view and assigns them to the holder; a missing view or one of another type makes
 * the binding fail.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class LegalAdapter$LegalViewHolder_ViewBinding implements Unbinder {
  public LegalAdapter$LegalViewHolder_ViewBinding(LegalAdapter.LegalViewHolder target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field \'tvSubject\'", TextView.class);
    target.tvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field \'tvContents\'", TextView.class);
    target.ivTamp = Utils.findRequiredViewAsType(source, R.id.iv_tamp, "field \'ivTamp\'", ImageView.class);
  }

  /**
   * Nothing is released; the holder keeps its four view references.
   */
  public void unbind() {
  }
}
