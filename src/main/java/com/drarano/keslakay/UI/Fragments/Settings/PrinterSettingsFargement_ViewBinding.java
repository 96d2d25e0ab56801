package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class PrinterSettingsFargement_ViewBinding implements Unbinder {
    public PrinterSettingsFargement_ViewBinding(final PrinterSettingsFargement printerSettingsFargement, final View view) {
        printerSettingsFargement.recylerDevices = b1.a_2.c(view, R.id.bluetooth_list, "field 'recylerDevices'", RecyclerView.class);
    }
}
