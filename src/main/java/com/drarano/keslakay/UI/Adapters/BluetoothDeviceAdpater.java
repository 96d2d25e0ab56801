/*
 * Shows each device's name and address, highlights the row whose address equals the saved printer
 * address, and reports taps to an ItemClickListener. A tap stores its position in the static
 * selectedPosition and rebinds every row; when that row is rebound, the listener is called again
 * with it. Creating a holder resets the selection to -1.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.util.List;

import preferences.AppPreferences;

/**
 * Lists Bluetooth printers from two parallel lists that share indexes. The row count comes from
 * deviceNames, so deviceAddresses must be at least as long.
 */
public class BluetoothDeviceAdpater extends RecyclerView.Adapter<BluetoothDeviceAdpater.ItemViewHolder> {
    List<String> deviceNames;
    List<String> deviceAddresses;
    private BluetoothDeviceAdpater.ItemClickListener itemClickListener;
    /**
     * Highest position slid in so far; rows at or below it are shown without the animation.
     */
    private int lastAnimatedPosition = -1;
    private LayoutInflater inflater;
    Context context;
    /**
     * Static, so it is shared by every instance of this adapter; -1 means no row is selected.
     */
    private static int selectedPosition = -1;

    public BluetoothDeviceAdpater(Context context, List<String> deviceNames, List<String> deviceAddresses) {
        this.deviceNames = deviceNames;
        this.deviceAddresses = deviceAddresses;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Animates a row only when its position passes the highest one animated. For example, after
     * rows 0 to 5 have slid in, scrolling back to row 3 shows it without animation.
     */
    private void animateItem(View viewToAnimate, int position) {
        // If the current position of view is greater than the last one animated
        if (position > lastAnimatedPosition) {

            //1. We setup the animation
            Animation animation = AnimationUtils
                    .loadAnimation(context, R.anim.slide_in_left);

            // 2. We start the animation
            viewToAnimate.startAnimation(animation);

            //3. Set the current position to be the last animated one
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BluetoothDeviceAdpater.ItemViewHolder holder, int position) {

        // Any value below -1 is brought back to -1, which matches no row.
        if (selectedPosition <= -1) {
            selectedPosition = -1;

        }

        // Because a tap rebinds all rows, the tapped row reaches here and the listener gets a
        // second call for it; an exception it throws is printed and not passed on.
        if (selectedPosition == position) {
            try {
                itemClickListener.onItemClick(holder.itemView, deviceNames.get(selectedPosition),
                        selectedPosition);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        holder.tvDeviceName.setText(deviceNames.get(position));
        holder.tvDeviceAddress.setText(deviceAddresses.get(position));

        // A recycled row loses the highlight of the device it showed before.
        holder.btDeviceContainer.setBackground(null);
        Glide.with(context).clear(holder.printerIcon);
        // Highlights the row whose address matches the saved printer. "00" is used when nothing has
        // been saved.
        if (TextUtils.equals(AppPreferences.getInstance().getString("SOLGC_SELECTED_PRINTER", "00"),
                deviceAddresses.get(position))) {
            // Color and icon are set only on a match; the reset above clears them on every other
            // row.
            holder.btDeviceContainer.setBackgroundColor(this.context.getColor(R.color.purple_700_transparent));
            Glide.with(context)
                    .load(this.context.getDrawable(R.drawable.ic_printer_check))
                    .into(holder.printerIcon);
        }

        animateItem(holder.itemView, position);

    }

    @NonNull
    @Override
    public BluetoothDeviceAdpater.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        // Each new holder clears the shared selection, so the bind-time listener call stops until
        // the next tap.
        selectedPosition = -1;
        View view = inflater.inflate(R.layout.item_device, viewGroup, false);
        return new BluetoothDeviceAdpater.ItemViewHolder(view);
    }

    public void setOnItemClickListener(BluetoothDeviceAdpater.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return deviceNames.size();
    }

    /**
     * Row holder whose view fields are filled by ButterKnife; the whole row is the click target.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.device_name)
        public TextView tvDeviceName;
        @BindView(R.id.device_address)
        public TextView tvDeviceAddress;
        @BindView(R.id.bluetooth_list_container)
        public LinearLayout btDeviceContainer;
        @BindView(R.id.printer_icon)
        public ImageView printerIcon;


        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // A tap before the next layout, while the row's position is unknown, is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Saved before the listener runs and before the rebind below, so onBindViewHolder
                // can find the tapped row.
                selectedPosition = getAdapterPosition();
                itemClickListener.onItemClick(v, deviceNames.get(getAdapterPosition()), getAdapterPosition());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives the device name and adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(View view, String deviceName, int position);
    }

}
