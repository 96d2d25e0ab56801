/*
 * Fills the four view fields of a Bluetooth device row holder by resource id through ButterKnife's
 * required-view lookup, which throws with the quoted field name when a view is missing or has
 * another type.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class BluetoothDeviceAdpater$ItemViewHolder_ViewBinding implements Unbinder {
  public BluetoothDeviceAdpater$ItemViewHolder_ViewBinding(BluetoothDeviceAdpater.ItemViewHolder target,
      View source) {
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.device_address, "field 'tvDeviceAddress'", TextView.class);
    target.printerIcon = Utils.findRequiredViewAsType(source, R.id.printer_icon, "field 'printerIcon'", ImageView.class);
    target.btDeviceContainer = Utils.findRequiredViewAsType(source, R.id.bluetooth_list_container, "field 'btDeviceContainer'", LinearLayout.class);
  }

  /**
   * Releases nothing; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
