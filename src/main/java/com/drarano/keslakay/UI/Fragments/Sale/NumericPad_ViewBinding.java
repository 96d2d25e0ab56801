/*
 * Connects the NumericPad view fields to the views of an inflated numeric_pad layout, looking each
 * one up by id inside source and assigning it straight into the target's package-visible fields.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class NumericPad_ViewBinding implements Unbinder {
  /**
   * Each lookup requires the view to exist with the given type; ButterKnife's Utils throws an
   * IllegalStateException mentioning the quoted field description when an id is missing, so a
   * layout lacking any of these ids fails here rather than later in onCreateView.
   */
  public NumericPad_ViewBinding(NumericPad target, View source) {
    target.zero = Utils.findRequiredViewAsType(source, R.id.zero, "field 'zero'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", TextView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", TextView.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.six, "field 'six'", TextView.class);
    target.seven = Utils.findRequiredViewAsType(source, R.id.seven, "field 'seven'", TextView.class);
    target.eight = Utils.findRequiredViewAsType(source, R.id.eight, "field 'eight'", TextView.class);
    target.nine = Utils.findRequiredViewAsType(source, R.id.nine, "field 'nine'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'delete'", FrameLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.numpad_entry = Utils.findRequiredViewAsType(source, R.id.numpad_entry, "field 'numpad_entry'", TextView.class);
    target.numpad_detail = Utils.findRequiredViewAsType(source, R.id.numpad_detail, "field 'numpad_detail'", TextView.class);
    target.validate = Utils.findRequiredViewAsType(source, R.id.btn_validate_number, "field 'validate'", AppCompatButton.class);
    target.numpad_close = Utils.findRequiredViewAsType(source, R.id.numpad_close, "field 'numpad_close'", TextView.class);
  }

  /**
   * Does nothing: the target's fields keep their view references after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
