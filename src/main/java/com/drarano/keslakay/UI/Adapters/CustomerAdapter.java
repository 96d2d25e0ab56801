/*
 * Shows customers as rows with name and phone, and sets the name in bold for the one whose id
 * matches the customer held in the shared SaleState. The adapter reads straight from the list it
 * was given, and updateCustomers refills that same list in place before redrawing every row. A tap
 * on a row is passed to the registered listener as the row's adapter position, which the caller
 * can turn back into a customer with getCustomer.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.R;

import java.util.List;

import app.device.SaleState;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

    /**
     * This is the caller's own list object, so the clear and refill in updateCustomers are seen by
     * the caller as well.
     */
    private List<Customer> customers;
    private OnCustomerClickListener listener;
    /**
     * Used only for its assets, from which the bold or regular font is loaded on each bind.
     */
    private Context context;

    public CustomerAdapter(Context context, List<Customer> customers) {
        this.context = context;
        this.customers = customers;
    }

    public Customer getCustomer(int i){
        return customers.get(i);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        // Any exception here, such as a SaleState customer with a null id, is only printed, and
        // the row may keep the font it had before.
        try {
            Customer customer = customers.get(position);
            holder.customerName.setText(customer.fullName);
            holder.customerPhone.setText(customer.phone);

            // The customer currently attached to the sale is shown in bold
            if (SaleState.customer != null) {
                // The ids are compared with equals, so the sale customer and this row match by
                // value even when they are different objects.
                if (SaleState.customer.id.equals(customer.id)) {
                    holder.customerName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/poppins_bold.ttf"));
                } else {
                    holder.customerName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf"));
                }
            } else {
                // The regular font is set in both non-matching cases because a recycled holder may
                // still carry the bold font of the row it showed before.
                holder.customerName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/poppins_regular.ttf"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemCustomer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(itemCustomer);
    }

    public void setOnCustomerClickListener(OnCustomerClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces the contents while keeping the same list object, then redraws every row since no
     * finer change is reported.
     */
    public void updateCustomers(List<Customer> newCustomers) {
        customers.clear();
        customers.addAll(newCustomers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public interface OnCustomerClickListener {
        void onItemClick(int pos);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.customer_name) TextView customerName;
        @BindView(R.id.customer_phone) TextView customerPhone;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap reports getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the
            // row is being removed or the data is being changed.
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null){
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
