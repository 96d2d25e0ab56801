/*
 * Shows products as a filterable RecyclerView list: name, category, price in the current sale
 * currency, and a remote picture. Row clicks and long clicks are forwarded to listeners the caller
 * sets. Two list references are kept. products holds every item, and filteredProducts is what gets
 * displayed, counted and clicked. Both point to the same list until a non-empty filter builds a
 * separate one. On each bind, SaleState.rateId is compared with the store's rate to choose between
 * the store price and the converted price.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.wenhui.shimmerimageview.ShimmerImageView;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.engine.GlideException;

import app.device.BoxProvider;
import app.device.SaleState;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements View.OnClickListener, View.OnLongClickListener, Filterable {
    Context context;
    /**
     * The caller's list, kept as is, so addProducts and setProducts modify it in place.
     */
    List<Product> products;
    /**
     * getItemCount, onBindViewHolder and both click handlers index into this list, not into
     * products.
     */
    List<Product> filteredProducts;
    OnItemLongClickListener itemLongClickListener;
    OnItemClickListener itemClickListener;
    NumberFormat priceFormat;
    /**
     * Overwritten on every bind, so it holds the last product bound, not one the user picked.
     */
    Product selectedProduct;

    public ProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        this.filteredProducts = products;
        this.priceFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        this.priceFormat.setMaximumFractionDigits(2);
        // Tries the store rate's name as the currency code and falls back to HTG on any failure.
        // onBindViewHolder sets the currency again for each row.
        try {
            priceFormat.setCurrency(
                    Currency.getInstance(BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue()).name));
        } catch (Exception e) {
            priceFormat.setCurrency(Currency.getInstance("HTG"));
        }

    }

    /**
     * Appends to products only. While a non-empty filter is active, filteredProducts is a separate
     * list, so new items appear only after the filter runs again.
     */
    public void addProducts(List<Product> products) {
        if (products.size() > 0) {
            this.products.addAll(products);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int i) {
        // The currency follows the rate chosen for the current sale. It is read on every bind, so
        // a changed SaleState.rateId takes effect once rows are rebound.
        try {
            priceFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(SaleState.rateId).name));
        } catch (Exception e) {
            priceFormat.setCurrency(Currency.getInstance("HTG"));
        }
        this.priceFormat.setMaximumFractionDigits(2);

        selectedProduct = this.filteredProducts.get(i);
        viewHolder.name.setText(selectedProduct.name);
        try {
            // A sale in the store's own rate shows storePrice; any other rate shows
            // convertedPrice. If this check fails, for example with no device or store, the price
            // shows zero in the current currency.
            if (SaleState.rateId == App.getDevice().store.rateId.intValue()) {
                viewHolder.price.setText(this.priceFormat.format(selectedProduct.storePrice));
            } else {
                viewHolder.price.setText(priceFormat.format(selectedProduct.convertedPrice));
            }
        } catch (Exception ex) {
            viewHolder.price.setText(priceFormat.format(0.00));
        }
        // A missing category is ignored. The description then keeps the text from the row's
        // earlier use.
        try {
            Category category = BoxProvider.getCategoryBox().get(selectedProduct.categoryId.longValue());
            viewHolder.description.setText(category.name);
        } catch (Exception e) {
        }

        // With no image path the picture is hidden. Otherwise the shimmer runs until Glide reports
        // success or failure.
        if (!TextUtils.isEmpty(selectedProduct.imageUrl)) {
            viewHolder.productImage.setVisibility(View.VISIBLE);
            viewHolder.productImage.startAnimation();
            // The product's imageUrl is relative and is appended to a fixed base address.
            String imageURL = "https://api.storefront.example/" + selectedProduct.imageUrl;
            // Both callbacks return false, so Glide still completes the request on the target
            // itself after the listener runs.
            Glide.with(this.context).load(imageURL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewHolder.productImage.stopAnimation();
                    // A failed load hides the picture instead of leaving an empty shimmer.
                    viewHolder.productImage.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.productImage.stopAnimation();
                    return false;
                }
            }).into(viewHolder.productImage);
        } else {
            viewHolder.productImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Replaces the contents of products in place. As with addProducts, an active filter keeps
     * showing its own list until it runs again.
     */
    public void setProducts(List<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        this.notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.filteredProducts.size();
    }

    /**
     * Each call returns a new Filter. Android's Filter runs performFiltering on a worker thread
     * and publishResults on the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence str) {
                // The match is a case-insensitive substring of the name: filter "cola" keeps
                // "Coca-Cola 33cl" but drops "Fanta".
                String filterKey = str.toString();
                if (filterKey.isEmpty()) {
                    // An empty key points back at products itself, so later addProducts and
                    // setProducts changes show directly.
                    filteredProducts = products;
                } else {
                    List<Product> filtered = new ArrayList();
                    for (Product product : products) {
                        if (product.name.toLowerCase().contains(filterKey.toLowerCase())) {
                            filtered.add(product);
                        }
                    }
                    filteredProducts = filtered;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredProducts;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list on the UI thread and redraws every row.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The adapter's own click and long-click handlers do nothing. Row events go through
     * ProductViewHolder instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.product_name)
        TextView name;
        @BindView(R.id.product_price)
        TextView price;
        @BindView(R.id.product_description)
        TextView description;
        @BindView(R.id.product_background)
        ConstraintLayout productBackground;
        @BindView(R.id.product_picture)
        ShimmerImageView productImage;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens on its own row view, so a tap anywhere on the row reaches the
            // handlers below.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if (itemClickListener != null) {
                    // getAdapterPosition returns -1 while the row is being removed or a data
                    // change awaits layout. get(-1) then throws and is printed instead of calling
                    // the listener.
                    itemClickListener.onItemClick(v, filteredProducts.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            try {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, filteredProducts.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning false leaves the long press unconsumed, so the row also performs a click
            // when the finger lifts.
            return false;
        }
    }

    /**
     * The Product passed in is the element of filteredProducts at position.
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at the time of the event, the same index used to read
         * filteredProducts.
         */
        void onItemClick(View view, Product product, int position);
    }

    /**
     * Gets the same product and position arguments as OnItemClickListener, but for long presses.
     */
    public interface OnItemLongClickListener {
        void  onItemLongClick(View view, Product product, int position);
    }
}
