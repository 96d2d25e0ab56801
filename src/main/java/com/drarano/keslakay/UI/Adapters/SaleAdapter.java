/*
 * Lists sales as ticket rows with number, formatted total, date and customer name, and notifies
 * one listener when a row is tapped. The constructor fixes a French-style date format and a
 * currency formatter set from the store's rate. onBindViewHolder then resets that currency from
 * each sale's own rate before formatting the total, and looks the customer up through BoxProvider.
 * Sales whose status is false get a red background. Rows slide in from the left the first time a
 * position beyond all earlier ones is bound.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.SaleViewHolder> {

    private List<Sale> sales;
    private OnSaleClickListener clickListener;
    Context context;
    /**
     * A single formatter serves every row and its currency is changed on each bind, so a total
     * must be formatted right after its own sale's currency has been set.
     */
    NumberFormat currencyFormat;
    SimpleDateFormat dateFormat;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastAnimatedPosition = -1;


    public interface OnSaleClickListener {
        void onSaleClick(Sale sale, int position);
    }

    public class SaleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tv_ticket_number) TextView ticketNumber;
        @BindView(R.id.tv_ticket_total) TextView ticketTotal;
        @BindView(R.id.tv_ticket_customer) TextView ticketCustomer;
        @BindView(R.id.tv_ticket_date) TextView ticketDate;
        @BindView(R.id.item_view_foreground) RelativeLayout viewForeground;
        @BindView(R.id.ticket_container) FrameLayout viewBackground;

        public SaleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Reads the holder's adapter position at tap time.
                clickListener.onSaleClick(sales.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }


    public SaleAdapter(Context context, List<Sale> sales) {
        this.context = context;

        this.sales = sales;
        // Day, month, two-digit year and 24-hour time, formatted in the French locale.
        dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.FRANCE);

        currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        // If the store or its rate is missing, or the rate name is not a valid ISO 4217 code,
        // Currency.getInstance or the lookup throws and the formatter falls back to HTG.
        try {
            Rate rate = BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue());
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception e) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }


    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public void onBindViewHolder( SaleViewHolder holder, final int position) {

        Sale sale = sales.get(position);

        // Same lookup as in the constructor but keyed on this sale's rateId, so each total shows
        // its own currency, with the same HTG fallback.
        try {
            Rate rate = BoxProvider.getRateBox().get(sale.rateId);
            currencyFormat.setCurrency(Currency.getInstance(rate.name));
        } catch (Exception e) {
            currencyFormat.setCurrency(Currency.getInstance("HTG"));
        }

        //Display parameter
        try {
            holder.ticketNumber.setText(sale.saleNumber);
        } catch (Exception e) {

        }

        try {
            // Under the French locale, digits are grouped with spaces, decimals use a comma, and
            // the currency sign follows the amount.
            holder.ticketTotal.setText(currencyFormat.format(sale.total));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.ticketDate.setText(dateFormat.format(sale.created) );
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the customer lookup fails, the error is logged and the customer text is left
            // empty.
            Customer customer = BoxProvider.getCustomerBox().get(sale.customerId);
            holder.ticketCustomer.setText(customer.fullName);
        } catch (Exception e) {
            holder.ticketCustomer.setText("");
            e.printStackTrace();
        }

        // Unlike the item-view listener, this one uses the position captured at bind time.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSaleClick(sales.get(position), position);
                }
            }
        });

        // Both branches set a colour, so a recycled row that showed a red sale is reset to white.
        if(!sale.status) {
            holder.viewBackground.setBackgroundColor(context.getColor(R.color.red_light) );
        } else {
            holder.viewBackground.setBackgroundColor(context.getColor(R.color.white) );
        }
        
        animateItem(holder.itemView, position);
    }

    @NonNull
    @Override
    public SaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sale, parent, false);

        return new SaleViewHolder(itemView);
    }
    /**
     * Example: binding positions 0 to 5 animates each one and leaves lastAnimatedPosition at 5;
     * rebinding 3 while scrolling back shows no animation, and 6 animates next. setSales does not
     * reset the counter, so after a refresh only positions past the old maximum animate.
     */
    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }
    /**
     * Refills the list object given to the constructor in place, then redraws every row.
     */
    public void setSales(List<Sale> saleList) {
        sales.clear();
        sales.addAll(saleList);
        notifyDataSetChanged();
    }

    public void setOnSaleClickListener(OnSaleClickListener listener) {

        this.clickListener = listener;
    }
}
