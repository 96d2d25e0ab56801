/*
 * Lists sale products as read-only lines that show the quantity with the name and the line total,
 * formatting totals in the currency whose code the caller passes. No row reacts to taps, and the
 * list is never changed here.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.SaleProduct;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ItemResumeAdapter extends RecyclerView.Adapter<ItemResumeAdapter.ItemResumeViewHolder> {

    private NumberFormat currencyFormat;
    private DecimalFormat quantityFormat;
    private List<SaleProduct> products;

    /**
     * An unknown currency code makes Currency.getInstance throw out of the constructor, since this
     * adapter has no fallback currency.
     */
    public ItemResumeAdapter(Context context, List<SaleProduct> products, String currencyCode) {
        this.products = products;
        // Replaced on every bind before it is used.
        this.quantityFormat = new DecimalFormat("0.00");
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        currencyFormat.setCurrency(Currency.getInstance(currencyCode));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemResumeViewHolder holder, int position) {

        try {
            SaleProduct product = products.get(position);
            // Whole quantities drop their decimals, so 3.0 gives "(x3) " before the name, while
            // 2.5 is shown with two decimals, one fewer than the cart row uses.
            if (product.quantity % 1 == 0)
                quantityFormat = new DecimalFormat("0");
            else
                quantityFormat = new DecimalFormat("0.00");

            holder.itemResumeDetail.setText(
                    "(x" + quantityFormat.format(product.quantity) + ") " + product.productName
            );

            // The total is shown as stored on the product and is not recomputed from quantity and
            // price.
            holder.itemResumeTotal.setText(currencyFormat.format(product.total));

        } catch (Exception e) {
            // A failed bind is only printed, and the recycled row keeps whatever text it had
            // before.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ItemResumeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemCartResume = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_resume, parent, false);
        return new ItemResumeViewHolder(itemCartResume);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public class ItemResumeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_item_resume_detail) TextView itemResumeDetail;
        @BindView(R.id.tv_item_resume_total) TextView itemResumeTotal;

        public ItemResumeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }

    }
}
