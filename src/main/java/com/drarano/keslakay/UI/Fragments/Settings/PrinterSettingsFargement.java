/*
 * Lists the device's bonded Bluetooth devices in a bottom sheet and lets the user pick one as the
 * printer. onViewCreated checks the default adapter first. With no adapter it shows a warning
 * toast. When Bluetooth is off it asks the host activity to start the enable request and lists
 * nothing. Only when Bluetooth is already on does loadDevices fill the list. Tapping a row saves
 * the chosen address and name in AppPreferences, asks SaleActivity to connect to that device,
 * stops discovery and closes the sheet.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.BluetoothDeviceAdpater;

import preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.device.DividerItemDecoration;

public class PrinterSettingsFargement extends BottomSheetDialogFragment implements BluetoothDeviceAdpater.ItemClickListener{


    @BindView(R.id.bluetooth_list)
    RecyclerView recylerDevices;
    private BluetoothAdapter bluetoothAdapter;
    Set<BluetoothDevice> pairedDevices;
    /**
     * Three lists filled together in loadDevices, so one index gives the name, the address and the
     * object of the same bonded device. onItemClick uses the adapter position to read all three.
     */
    List<String> deviceNames = new ArrayList<>();
    List<String> deviceAddresses = new ArrayList<>();
    ArrayList<BluetoothDevice> devices;
    LinearLayoutManager layoutManager;
    BluetoothDeviceAdpater devicesAdapter;
    View rootView;


    public PrinterSettingsFargement() {
        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        devices = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        this.rootView = inflater.inflate(R.layout.bluetooth_connexion, container, false);
        ButterKnife.bind(this, this.rootView);


        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (this.bluetoothAdapter == null) {
            toasts.ToastHelper.makeWarning(getActivity(), "Adapter bluetooth non trouv\u00e9", 0, true).show();

        } else {
            if (!this.bluetoothAdapter.isEnabled()){
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The request is started on the activity with request code 2, so its result goes
                // to the host's onActivityResult, not to this fragment. The list stays empty on
                // this path.
                getActivity().startActivityForResult(enableBtIntent, 2);
            }else {
                loadDevices();
            }
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onItemClick(View view, String data, int position) {
        try {
            // Preferences are written before the cast and the connect call. If the host is not a
            // SaleActivity or the position is out of range, the exception is logged and the sheet
            // stays open, possibly with the preferences already saved.
            AppPreferences.getInstance().put("SOLGC_SELECTED_PRINTER", this.deviceAddresses.get(position));
            AppPreferences.getInstance().put("SOLGC_SELECTED_PRINTER_NAME", this.deviceNames.get(position));
            ((SaleActivity)getActivity()).showMessage("Connexion a " + this.deviceNames.get(position), 3);
            ((SaleActivity)getActivity()).connectPrinter(this.devices.get(position));
            // Discovery started in loadDevices is cancelled once a device is chosen.
            this.bluetoothAdapter.cancelDiscovery();
            this.dismiss();

        }catch (Exception ex){
            CustomerLog.logException(ex);
        }
    }

    @SuppressLint("MissingPermission")
    public void loadDevices(){
        // Discovery is started, but the rows come only from getBondedDevices. An empty bonded set
        // gives an empty list, not an error.
        this.bluetoothAdapter.startDiscovery();
        this.deviceNames = new ArrayList<>();
        this.deviceAddresses = new ArrayList<>();
        this.pairedDevices = this.bluetoothAdapter.getBondedDevices();
        if(this.pairedDevices.size() > 0) {
            for(BluetoothDevice device : this.pairedDevices) {
                this.devices.add(device);
                this.deviceNames.add(device.getName());
                this.deviceAddresses.add(device.getAddress());
            }
        }
        this.devicesAdapter = new BluetoothDeviceAdpater(getActivity(), this.deviceNames, this.deviceAddresses);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recylerDevices.setAdapter(this.devicesAdapter);
        this.recylerDevices.setLayoutManager(this.layoutManager);
        this.recylerDevices.addItemDecoration(new DividerItemDecoration(getActivity()));
        this.devicesAdapter.notifyDataSetChanged();
        // The click listener is attached after the adapter is installed, so row taps route to
        // onItemClick.
        this.devicesAdapter.setOnItemClickListener(this);
    }
}
