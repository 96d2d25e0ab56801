/*
 * Shows the products of the current sale as cart rows with name, category and unit price, quantity
 * and line total, and lets the minus and plus buttons change a product's quantity in place. The
 * adapter works directly on the list it was given and on the SaleProduct objects in it,
 * recomputing total as quantity times price and then asking the hosting SaleActivity to refresh
 * the cart. Prices use a French-locale currency format whose currency comes from the rate selected
 * in SaleState, with HTG as the fallback. Taps and long presses on the row and on its parts are
 * forwarded to optional listeners with the product and a position.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;
import app.device.SaleState;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    Context context;
    private LayoutInflater inflater;
    /**
     * Formats prices and totals with French grouping and a currency code or symbol, with at most
     * two decimals; one instance serves every row.
     */
    NumberFormat currencyFormat;
    /**
     * Holds the quantity pattern last chosen by a bind or a button press; the starting "0.00" is
     * always replaced before it is used.
     */
    private DecimalFormat quantityFormat;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    List<SaleProduct> products;
    /**
     * Static, so it is shared by every ItemAdapter instance; binding raises it from -1 to 0, and a
     * tap on a whole row stores that row's layout position here.
     */
    private static int lastClickedPosition = -1;
    /**
     * Highest position already animated; rows at or below it are not animated again, so scrolling
     * back up shows no slide.
     */
    private int animatedPosition = -1;

    public ItemAdapter(Context context, List<SaleProduct> products) {

        this.products = products;
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setMaximumFractionDigits(2);
        // The rate found by SaleState.rateId supplies an ISO currency code as its name; a missing
        // rate or an unknown code throws, and the format falls back to HTG.
        try {
            currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(SaleState.rateId).name));
        } catch (Exception e) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }

        this.quantityFormat = new DecimalFormat("0.00");

    }

    private void decrementQuantity (SaleProduct product, ItemViewHolder holder, View v) {
        // The context must be the SaleActivity; otherwise the cast throws after the row has been
        // updated, and the empty catch drops the exception, so no cart refresh is scheduled.
        try {
            // Only quantities of 2 or more drop by one; a quantity under 2, such as 1 or 1.5,
            // stays as it is, so minus never takes a product below 1 unit.
            if (product.quantity >= 2) {
                product.quantity = product.quantity - 1;
            }
            // Only a quantity that was already negative can reach this, since the subtraction
            // above leaves at least 1; it is clamped to 0.
            if (product.quantity < 0) {
                product.quantity = 0.0;
            }
            // Example: quantity 3 at price 150 becomes 2, giving a total of 300.
            product.total = product.quantity * product.price;
            // The pattern is chosen again for this row's quantity, as onBindViewHolder does ("0" or
            // "0.000"), since the shared field holds the one of the most recently bound row.
            quantityFormat = new DecimalFormat(product.quantity % 1 == 0 ? "0" : "0.000");
            holder.itemQty.setText(quantityFormat.format(product.quantity));
            holder.itemTotal.setText(
                    currencyFormat.format(product.total)
            );

            ((SaleActivity)context).scheduleCartRefresh();
        } catch (Exception e)   {

        }
    }

    private void incrementQuantity (SaleProduct product, ItemViewHolder holder, View v) {
        try {
            // Adds one unit with no upper limit; a fractional quantity keeps its fraction, so 1.5
            // becomes 2.5 and is shown with three decimals.
            product.quantity = product.quantity + 1;
            product.total = product.quantity * product.price;
            quantityFormat = new DecimalFormat(product.quantity % 1 == 0 ? "0" : "0.000");
            holder.itemQty.setText(quantityFormat.format(product.quantity));
            holder.itemTotal.setText(
                    currencyFormat.format(product.total));
            ((SaleActivity)context).scheduleCartRefresh();
        } catch (Exception e) {

        }
    }

    /**
     * Returning false leaves the long press unconsumed, so the view's own long-click handling can
     * still run after the listener.
     */
    private boolean handleLongClick (SaleProduct product, int position, View v) {
        if (longClickListener != null)
            longClickListener.onItemLongClick(v, product, position);

        return false;
    }

    private void animateItem (View itemView, int position) {

        if (position > animatedPosition) {

            Animation animation = AnimationUtils.loadAnimation(context , R.anim.slide_in_left);
            itemView.startAnimation(animation);

            animatedPosition = position;

        }

    }

    /**
     * Removes products from the front of the shared list one at a time, then reports one removed
     * range so the rows can animate out; an empty list reports nothing.
     */
    public void clear () {

        int size = this.products.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                products.remove(0);
            }
            notifyItemRangeRemoved(0, size);
        }

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // Only the first bind changes it, turning -1 into 0; any later value is kept.
        lastClickedPosition = lastClickedPosition == -1 ? 0 : lastClickedPosition;
        // The product object itself is captured by the listeners below, so the quantity buttons
        // edit the entry in the list directly.
        final SaleProduct product = products.get(position);

        // Each field is set in its own try, so a failure in one does not stop the others from
        // being shown.
        try {
            holder.itemName.setText(product.productName);
        } catch (Exception e) {
            e.printStackTrace();
            // The log line gives the message and the file and line of the first stack frame.
            Log.d("ITEM_DETAIL", e.getMessage() + " | " + e.getStackTrace()[0].getFileName() + " l" + e.getStackTrace()[0].getLineNumber());
        }

        try {
            holder.itemDetails.setText(product.productCategory + " | " + currencyFormat.format(product.price));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ITEM_DETAIL", e.getMessage() + " | " + e.getStackTrace()[0].getFileName() + " l" + e.getStackTrace()[0].getLineNumber());
        }

        try {
            // A whole quantity such as 3.0 shows as "3", while 2.5 shows as "2.500". The pattern
            // is stored in the shared field; minus and plus choose it again for their own row.
            if (product.quantity % 1 == 0)
                quantityFormat = new DecimalFormat("0");
            else
                quantityFormat = new DecimalFormat("0.000");
            holder.itemQty.setText(quantityFormat.format(product.quantity));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ITEM_DETAIL", e.getMessage() + " | " + e.getStackTrace()[0].getFileName() + " l" + e.getStackTrace()[0].getLineNumber());
        }

        try {
            // The stored total is shown as it is; only the minus and plus buttons recompute it.
            holder.itemTotal.setText(currencyFormat.format(product.total));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ITEM_DETAIL", e.getMessage() + " | " + e.getStackTrace()[0].getFileName() + " l" + e.getStackTrace()[0].getLineNumber());
        }

        // Listeners are set again on every bind, replacing those left from the holder's previous
        // product, since holders are reused.
        holder.btnMinus.setOnClickListener((v) -> decrementQuantity(product, holder, v));
        holder.btnPlus.setOnClickListener((v) -> incrementQuantity(product, holder, v));
        // The position passed on is the one captured at bind time, not the holder's current
        // position.
        holder.itemName.setOnLongClickListener((v) -> handleLongClick(product, position, v));

        // A long press on the foreground behaves like one on the name: the listener gets the
        // product and position, and false is returned.
        holder.viewForeground.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (longClickListener != null)
                    longClickListener.onItemLongClick(v, product, position);

                return false;
            }
        });

        // Taps on the foreground, name and details views are handled by these listeners rather
        // than by the holder's onClick, and all three report the same product and bind-time
        // position.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null)
                    clickListener.onItemClick(v, product, position);

            }
        });
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null)
                    clickListener.onItemClick(v, product, position);

            }
        });

        holder.itemDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null)
                    clickListener.onItemClick(v, product, position);

            }
        });

        holder.itemDetails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (longClickListener != null)
                    longClickListener.onItemLongClick(v, product, position);

                return false;
            }
        });

        // Slides the row in only the first time its position is reached while scrolling down.
        animateItem(holder.itemView, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder uses the cart row layout, and the inflater comes from the constructor's
        // context.
        View item = inflater.inflate(R.layout.item_cart, parent, false);
        return new ItemViewHolder(item);

    }

    /**
     * A position outside the list makes remove throw IndexOutOfBoundsException before anything is
     * reported.
     */
    public void removeItem(int position) {

        products.remove(position);
        notifyItemRemoved(position);
        // The rows below are bound again, so their listeners get their new positions.
        notifyItemRangeChanged(position, products.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {

        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * Handles taps and long presses on the row area not covered by the child listeners, looking
     * the product up by its layout position at the moment of the event.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.item_view_background) public RelativeLayout viewBackground;
        @BindView(R.id.item_view_foreground) public RelativeLayout viewForeground;
        @BindView(R.id.item_frame_background) public FrameLayout mBackground;

        @BindView(R.id.item_name)
        TextView itemName;

        @BindView(R.id.item_detail) TextView itemDetails;
        @BindView(R.id.item_total) TextView itemTotal;
        @BindView(R.id.item_quantity) EditText itemQty;
        @BindView(R.id.item_btn_minus) Button btnMinus;
        @BindView(R.id.item_btn_plus) Button btnPlus;

        public ItemViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {

            try {
                if (clickListener != null) {
                    lastClickedPosition = getLayoutPosition();
                    // If the layout position is out of range, for example -1 during a layout
                    // change, products.get throws and the catch only prints it.
                    clickListener.onItemClick(view, products.get(getLayoutPosition()), getLayoutPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public boolean onLongClick(View view) {

            try {
                if (longClickListener != null)
                    longClickListener.onItemLongClick(view, products.get(getLayoutPosition()), getLayoutPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning false leaves the long press unconsumed.
            return false;
        }

    }

    /**
     * The position is the bind-time one when a row part was tapped, and the layout position when
     * the whole row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, SaleProduct product, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, SaleProduct product, int position);
    }
}
