/*
 * Resolves the fragment's RecyclerView from the inflated root and assigns it to recylerDevices.
 * unbind clears that field and the target, and throws IllegalStateException if it is called again.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.keslakay.R;

public class PrinterSettingsFargement_ViewBinding implements Unbinder {
    private PrinterSettingsFargement target;

    public PrinterSettingsFargement_ViewBinding(final PrinterSettingsFargement printerSettingsFargement, final View view) {
        this.target = printerSettingsFargement;
        printerSettingsFargement.recylerDevices = Utils.findRequiredViewAsType(view, R.id.bluetooth_list, "field 'recylerDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrinterSettingsFargement target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerDevices = null;
    }
}
