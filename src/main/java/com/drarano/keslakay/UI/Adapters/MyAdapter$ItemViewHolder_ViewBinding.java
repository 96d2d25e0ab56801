/*
 * Looks up a text view by id in the given view and keeps it only in a local variable, then the
 * constructor ends by throwing a NullPointerException.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class MyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MyAdapter$ItemViewHolder_ViewBinding(MyAdapter$ItemViewHolder target, View source) {
    TextView textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field \'textView\'", TextView.class);
    throw null;
  }

  public void unbind() {
  }
}
