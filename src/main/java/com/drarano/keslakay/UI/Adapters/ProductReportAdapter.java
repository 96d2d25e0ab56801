/*
 * Shows per-product report lines: product name, category, quantity and a currency total. These
 * come from BoxProvider lookups on each report's productId and rateId. The report list is the
 * caller's own and is refreshed in place by setReports. A row pushes up into view the first time
 * it is bound at a new highest position.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductReport;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import app.device.BoxProvider;
import app.device.DeviceUtils;

public class ProductReportAdapter extends RecyclerView.Adapter<ProductReportAdapter.ProductReportViewHolder> {
    Context context;
    private LayoutInflater inflater;
    List<ProductReport> reports;
    /**
     * Shared by all rows and switched to each report's currency on bind.
     */
    NumberFormat totalFormat;

    private int lastAnimatedPosition = -1;
    /**
     * Static, so it is shared by every ProductReportAdapter instance. The first bind sets it to 0.
     */
    private static int selectedPosition = -1;

    public ProductReportAdapter(Context c, List<ProductReport> list) {
        this.reports = list;
        this.context = c;
        this.inflater = LayoutInflater.from(c);

        // French locale currency format. The store rate gives the currency, with HTG as the
        // fallback, and each row sets it again.
        this.totalFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);
        try {
            totalFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(App.getDevice().store.rateId.intValue()).name));
        } catch (Exception e) {
            totalFormat.setCurrency(Currency.getInstance("HTG"));
        }

        DecimalFormat decimalFormat = new DecimalFormat("0");
    }

    /**
     * Copies into the existing list. lastAnimatedPosition is not reset, so after a refresh only
     * positions beyond the highest already animated play the push-up.
     */
    public void setReports(List<ProductReport> reports){
        this.reports.clear();
        this.reports.addAll(reports);
        this.notifyDataSetChanged();
    }

    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(ProductReportViewHolder viewHolder, int position) {
        if (selectedPosition == -1) {
            selectedPosition = 0;
        }
        ProductReport report = this.reports.get(position);

        try {
            // A failed rate lookup falls back to HTG, so the total is still formatted.
            totalFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(report.rateId.longValue()).name));
        } catch (Exception ex) {
            totalFormat.setCurrency(Currency.getInstance("HTG"));
        }

        // A missing product throws before any text is set. A missing category throws after the
        // name is set, so description, quantity and total keep the row's earlier text.
        try {
            Product product = BoxProvider.getProductBox().get(report.productId);
            Category category = BoxProvider.getCategoryBox().get(product.categoryId.longValue());
            viewHolder.productName.setText(product.name);
            viewHolder.productDescription.setText(category.name);

            viewHolder.productQuantity.setText(DeviceUtils.formatDecimal(report.quantity));
            viewHolder.productTotal.setText(this.totalFormat.format(report.total));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs even when the lookups above failed, so the row still animates.
        this.animateItem(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return this.reports.size();
    }


    @Override
    public ProductReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while parent still
        // provides layout params.
        View itemView = this.inflater.inflate(R.layout.item_product_report,
                parent, false);
        ProductReportViewHolder viewHolder = new ProductReportViewHolder(itemView);
        return viewHolder;
    }

    public class ProductReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_description)
        TextView productDescription;
        @BindView(R.id.product_quantity)
        TextView productQuantity;
        @BindView(R.id.product_total)
        TextView productTotal;

        public ProductReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
