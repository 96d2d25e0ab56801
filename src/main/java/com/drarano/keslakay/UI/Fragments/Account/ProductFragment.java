/*
 * Shows active products sorted by name in a vertical list inside SaleActivity, and lets the user
 * search, edit or add them. onViewCreated binds the views and loads the first page of products. It
 * then builds the adapter and registers this fragment as the adapter's edit listener.
 * onSearchQuery later swaps the adapter's list for a filtered or full query result. The add button
 * and a row edit both open a ProductCRUDFragment dialog whose target is this fragment;
 * onViewCreated and scheduleReturnToSale cast getActivity() to SaleActivity without checking, so
 * the fragment expects that host.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.ProductEntityInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.ProductSettingAdapter;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.query.QueryBuilder;

/**
 * Receives three kinds of callback: view clicks, row edits from ProductSettingAdapter, and search
 * text through SearchQueryListener.
 */
public class ProductFragment extends Fragment implements View.OnClickListener, ProductSettingAdapter.OnProductEditListener, interfaces.SearchQueryListener {

    @BindView(R.id.recycler_product_edit)
    RecyclerView productRecyclerView;
    @BindView(R.id.btn_add_product)
    Button addProduct;
    /**
     * Starts as an empty list so the field is never null before onViewCreated replaces it; later
     * searches go through the adapter's setProducts and leave this field alone.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Created in onViewCreated; onSearchQuery dereferences it, so a search delivered before the
     * view exists would throw NullPointerException.
     */
    ProductSettingAdapter productAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts resumeSale on the host 2500 ms later; the try covers only creating and posting the
     * Runnable, so a failure inside run(), such as getActivity() being null after detach, is not
     * caught here.
     */
    public void scheduleReturnToSale() {
        try {
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // without one, which the catch below prints.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((SaleActivity) getActivity()).resumeSale();
                }
            }, 2500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check lets this fragment resume under another host without a
        // ClassCastException; the UI calls only happen under SaleActivity.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).setSearchHint("Recherchez...");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: both view fields stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        addProduct.setOnClickListener(this);
        // This filter must stay the same as the one in onSearchQuery's empty branch.
        // Otherwise clearing the search shows a different list than the one on entry.
        products = BoxProvider.getProductBox().query()
                .equal(ProductEntityInfo.statusProperty, true)
                .order(ProductEntityInfo.nameProperty)
                .build().find(0, 20);

        // The adapter gets the query result directly: offset 0, limit 20, so at most 20 products
        // with statusProperty true, in name order.
        productAdapter = new ProductSettingAdapter(getActivity(), products);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        productRecyclerView.setLayoutManager(manager);
        productRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        productRecyclerView.setAdapter(productAdapter);
        // The listener is registered after setAdapter, and row edits only reach onProductEdit once
        // it is set.
        productAdapter.setOnProductEditListener(this);
        // After the refresh, the host is told that going back should open a new
        // MainProductSettingFragment under the tag "STORE_MANAGEMENT".
        productAdapter.notifyDataSetChanged();
        ((SaleActivity) getActivity()).setBackTarget(new MainProductSettingFragment(), "STORE_MANAGEMENT");
    }

    /**
     * Edit and add open the same dialog with request code 212 and tag "PRODUCT_CRUD". Only edit
     * passes the product and its position. Keep both paths in step with whatever reads code 212.
     */
    @Override
    public void onProductEdit(Product product, int position) {
        ProductCRUDFragment dialog = ProductCRUDFragment.newInstance(product, position);
        // Request code 212 and the target link let the dialog report back to this fragment; with
        // setCancelable(false) the dialog can only be closed by its own code, not by back or an
        // outside touch.
        dialog.setTargetFragment(this, 212);
        dialog.setCancelable(false);
        dialog.show(getParentFragmentManager(), "PRODUCT_CRUD");
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; this dialog is built with the plain constructor, so it
        // gets no product or position arguments.
        if (v.getId() == R.id.btn_add_product) {
            ProductCRUDFragment dialog = new ProductCRUDFragment();
            dialog.setTargetFragment(this, 212);
            dialog.setCancelable(false);
            dialog.show(getParentFragmentManager(), "PRODUCT_CRUD");
        }
    }

    @Override
    public void onSearchQuery(String searchData) {
        // TextUtils.isEmpty treats null and "" alike, so both fall to the else branch and restore
        // the unfiltered list.
        if (!TextUtils.isEmpty(searchData)) {
            // Adds a case-insensitive substring match on the name and caps the result at 5; for
            // example "ca" would match both "Cacao" and "MOCAF", ordered by name.
            productAdapter.setProducts(BoxProvider.getProductBox().query()
                    .equal(ProductEntityInfo.statusProperty, true)
                    .order(ProductEntityInfo.nameProperty)
                    .contains(ProductEntityInfo.nameProperty, searchData, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find(0, 5));
        } else {
            // Uses the same 20-row limit as onViewCreated, so clearing the search shows the list
            // seen on entry.
            productAdapter.setProducts(BoxProvider.getProductBox().query()
                    .equal(ProductEntityInfo.statusProperty, true)
                    .order(ProductEntityInfo.nameProperty)
                    .order(ProductEntityInfo.nameProperty)
                    .build().find(0, 20));
        }
    }
}
