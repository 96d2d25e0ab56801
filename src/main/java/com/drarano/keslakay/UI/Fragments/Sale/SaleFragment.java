/*
 * The main sale screen: a horizontal category list above a vertical list of active products, both
 * read from ObjectBox and sorted by name. The product list is replaced on start, on a category
 * tap, on a search and by loadData. EndlessScrollListener then appends pages of 10 through
 * loadMoreProducts, filtered by the selected category or, with none selected, by the search text
 * in SaleActivity. Every replacement resets the scroll listener so paging starts again from the
 * new list. Tapping or long-pressing a product opens ProductOptionFragment. scheduleRefresh shows
 * shimmer placeholders, reloads after a delay and asks SaleActivity to recompute the daily
 * turnover.
 */
package com.drarano.keslakay.UI.Fragments.Sale;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.todkars.shimmer.ShimmerRecyclerView;
import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.CategoryInfo;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductEntityInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.CategoryAdapter;
import com.drarano.keslakay.UI.Adapters.ProductAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import interfaces.SearchQueryListener;
import app.device.BoxProvider;
import app.device.DividerItemDecoration;
import app.device.EndlessScrollListener;
import io.objectbox.query.QueryBuilder.StringOrder;

public class SaleFragment extends Fragment implements
        ProductAdapter.OnItemClickListener, ProductAdapter.OnItemLongClickListener, CategoryAdapter.CategoryClickListener, SearchQueryListener {
    LinearLayoutManager productLayoutManager, categoryLayoutManager;
    List<Product> products = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    ProductAdapter productAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Reset each time the product list is replaced, so that its paging state matches the new list.
     */
    private EndlessScrollListener scrollListener;

    @BindView(R.id.category_recycler) ShimmerRecyclerView categoryShimmer;
    @BindView(R.id.product_recycler) ShimmerRecyclerView productShimmer;

    @BindView(R.id.product_animation) CircleImageView productAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale, container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // productAdapter is created in onViewCreated, which runs before onResume, so the adapter
        // exists here; the rows are redrawn on each return to this screen.
        productAdapter.notifyDataSetChanged();

        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            // Menu item 0 is checked, after clearing the others, only if it is not already
            // checked.
            if (!((SaleActivity) getActivity()).isMenuItemChecked(0)) {
                ((SaleActivity) getActivity()).uncheckNavigationItems();
                ((SaleActivity) getActivity()).setMenuItemChecked(0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the shimmer views below are used; it assigns them through
        // SaleFragment_ViewBinding.
        ButterKnife.bind(this, view);

        // Categories are sorted by name. onCategoryClick and loadMoreProducts index this
        // list by adapter position, so it must match the adapter's order.
        categories = BoxProvider.getCategoryBox().query()
                .order(CategoryInfo.nameProperty)
                .build().find();

        categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        productLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        categoryShimmer.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        categoryShimmer.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.setOnCategoryClickListener(this);

        // First page: products with status true, sorted by name, at offset 0 with a limit of 10.
        products = BoxProvider.getProductBox().query()
                .equal(ProductEntityInfo.statusProperty, true)
                .order(ProductEntityInfo.nameProperty)
                .build().find(0L, 10L);

        productShimmer.setLayoutManager(productLayoutManager);
        productAdapter = new ProductAdapter(getActivity(), products);
        productShimmer.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
        productAdapter.setOnItemClickListener(this::onItemClick);
        productAdapter.setOnItemLongClickListener(this::onItemLongClick);

        productShimmer.addItemDecoration(new DividerItemDecoration(getActivity()));

        // Reads the product list's layout manager to decide when onLoadMore fires.
        scrollListener = new EndlessScrollListener(productLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                loadMoreProducts();
            }
        };
        productShimmer.addOnScrollListener(scrollListener);
    }

    @Override
    public void onCategoryClick(int position) {
        try {
            categoryAdapter.setSelectedPosition(position);
            productAdapter.setProducts(
                    BoxProvider.getProductBox().query()
                            .equal(ProductEntityInfo.statusProperty, true)
                            .order(ProductEntityInfo.nameProperty)
                            .equal(ProductEntityInfo.categoryIdProperty, categories.get(position).id)
                            .build().find(0, 20));
            scrollListener.resetState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (getActivity() instanceof SaleActivity) {
                ((SaleActivity) getActivity()).mainSearch.setText("");
                ((SaleActivity) getActivity()).mainSearch.clearFocus();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    /**
     * Reloads categories and the first 10 active products without a category filter.
     * The category selection is dropped and paging starts over, as for the other lists.
     */
    public void loadData() {
        // Categories Loading
        categoryAdapter.setCategories(categories = BoxProvider.getCategoryBox().query().order(CategoryInfo.nameProperty).build().find());
        // -1 means no category is selected, so later pages come from the search branch of
        // loadMoreProducts.
        categoryAdapter.setSelectedPosition(-1);

        // Loading Products
        productAdapter.setProducts(BoxProvider.getProductBox().query()
                .equal(ProductEntityInfo.statusProperty, true)
                .order(ProductEntityInfo.nameProperty)
                .build().find(0L, 10L));
        scrollListener.resetState();
    }

    /**
     * Shimmer shows at once, and refreshAfterLoad runs on the main thread after delayMillis, for
     * example 500 gives half a second. Exceptions here are printed and logged under the tag
     * "SYNC".
     */
    public void scheduleRefresh(int delayMillis) {
        try {
            productShimmer.showShimmer();
            categoryShimmer.showShimmer();

            new Handler(Looper.getMainLooper()).postDelayed(
                    this::refreshAfterLoad,
                    delayMillis
            );
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SYNC", e.getMessage());
        }
    }

    /**
     * Reloads before hiding the shimmer, so the placeholders stay up until the new lists are set.
     * If the fragment is detached, getActivity is null, and the exception from the turnover call
     * is swallowed.
     */
    private void refreshAfterLoad() {
        try {
            loadData();
            categoryShimmer.hideShimmer();
            productShimmer.hideShimmer();

            ((SaleActivity) getActivity()).computeDailyTurnover();
        } catch (Exception ignore) {}
    }

    /**
     * Skip equals the current item count, so each call fetches the 10 products after those shown.
     * With a category selected, the same category filter applies.
     * Otherwise the text typed in the toolbar search applies.
     */
    public void loadMoreProducts() {
        // -1 means no category is selected. onSearchQuery sets it.
        if (categoryAdapter.getSelectedPosition() > -1) {
            // Variant with skip
            productAdapter.addProducts(BoxProvider.getProductBox().query()
                    .equal(ProductEntityInfo.statusProperty, true)
                    .order(ProductEntityInfo.nameProperty)
                    .equal(ProductEntityInfo.categoryIdProperty, categories.get(categoryAdapter.getSelectedPosition()).id)
                    .build().find(productAdapter.getItemCount(), 10L));
        } else {
            // Variant with skip
            String search = getActivity() instanceof SaleActivity ? ((SaleActivity) getActivity()).mainSearch.getText().toString() : "";
            // Uses the same name-or-barcode match as onSearchQuery, so appended pages continue the
            // search result. Example: with 10 items shown, the skip is 10 and items 11 to 20 are
            // fetched.
            productAdapter.addProducts(BoxProvider.getProductBox().query()
                    .equal(ProductEntityInfo.statusProperty, true)
                    .order(ProductEntityInfo.nameProperty)
                    .contains(ProductEntityInfo.nameProperty, search, StringOrder.CASE_INSENSITIVE)
                    .or().contains(ProductEntityInfo.barcodeProperty, search, StringOrder.CASE_INSENSITIVE)
                    .build().find(productAdapter.getItemCount(), 10L));
        }
    }

    @Override
    public void onItemClick(View v, Product model, int position) {
        try {
            if (App.getDevice().store.minPrice) {
                DialogFragment productOptionFragment = ProductOptionFragment.newInstance(model, -1, 1.0);
                productOptionFragment.show(getParentFragmentManager(), "CART_OPTIONS");
            } else {
                DialogFragment productOptionFragment = ProductOptionFragment.newInstance(model, -1, 1.0);
                productOptionFragment.show(getParentFragmentManager(), "CART_OPTIONS");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            categoryAdapter.setSelectedPosition(-1);
            categoryAdapter.notifyDataSetChanged();
            productAdapter.setProducts(BoxProvider.getProductBox().query()
                    .equal(ProductEntityInfo.statusProperty, true)
                    .order(ProductEntityInfo.nameProperty).contains(ProductEntityInfo.nameProperty, query, StringOrder.CASE_INSENSITIVE)
                    .or().contains(ProductEntityInfo.barcodeProperty, query, StringOrder.CASE_INSENSITIVE)
                    .build().find(0L, 10L)
            );
            scrollListener.resetState();
        }
    }

    @Override
    public void onItemLongClick(View v, Product model, int position) {
        try {
            DialogFragment productOptionFragment = ProductOptionFragment.newInstance(model, -1, 1.0);
            productOptionFragment.show(getParentFragmentManager(), "CART_OPTIONS");
        } catch (Exception e) {
            CustomerLog.logException(e);
        }
    }
}
