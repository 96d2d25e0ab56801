/*
 * Shows products as rows with a name and an edit button, and passes edit taps to one registered
 * listener. onCreateViewHolder inflates item_product_edit and the holder binds its views through
 * ButterKnife. onBindViewHolder writes the name and wires the button to onEditButtonClicked, which
 * reads the product from the shared list and forwards it with its position. setProducts refills
 * that same list object in place and forces a full redraw.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.R;

import java.util.List;

public class ProductSettingAdapter extends RecyclerView.Adapter<ProductSettingAdapter.ProductSettingViewHolder> {

    /**
     * The constructor's list is kept by reference, so getItemCount and the bind methods always
     * read whatever the caller or setProducts last put in it.
     */
    private List<Product> products;
    private OnProductEditListener editListener;

    public interface OnProductEditListener {
        void onProductEdit(Product product, int position);
    }
    /**
     * Row clicks are not routed through onClick, because no listener is attached to the item view;
     * only the edit button reacts, through the lambda set in onBindViewHolder.
     */
    public class ProductSettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_product_name) TextView productname;
        @BindView(R.id.btn_edit_product) ImageButton btnEditProduct;

        public ProductSettingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
        }


    }

    /**
     * Does nothing until setOnProductEditListener has supplied a listener; position is the value
     * captured when the row was last bound.
     */
    private void onEditButtonClicked(int position, View view) {
        if (editListener != null) {
            editListener.onProductEdit(products.get(position), position);
        }
    }

    public ProductSettingAdapter(Context context, List<Product> products) {

        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSettingViewHolder holder, final int position) {

        try {

            // If reading the name fails, the error is printed and the row keeps whatever text its
            // recycled view showed before.
            holder.productname.setText(products.get(position).name);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebinding replaces the previous click listener, so each button reports only its current
        // row.
        holder.btnEditProduct.setOnClickListener(view -> onEditButtonClicked(position, view));

    }

    @NonNull
    @Override
    public ProductSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_edit, parent, false);

        return new ProductSettingViewHolder(itemView);

    }

    public void setOnProductEditListener(OnProductEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, so the list the
     * caller passed to the constructor changes too.
     */
    public void setProducts(List<Product> productList) {
        products.clear();
        products.addAll(productList);
        notifyDataSetChanged();
    }
}
