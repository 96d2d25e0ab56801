package com.drarano.keslakay.UI.Fragments.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.CategoryInfo;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;
import com.drarano.keslakay.UI.Adapters.CategorySettingAdapter;

import java.util.ArrayList;
import java.util.List;

import s6.SearchQueryListener;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;

/**
 * Lists categories ordered by name and opens CategoryCRUDFragment to add or edit one. It also
 * filters the list from the activity search box.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener, CategorySettingAdapter.CategoryEditListener, SearchQueryListener {

    @BindView(R.id.recycler_category_edit)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.btn_add_category)
    Button addCategory;

    /**
     * Replaced in onViewCreated. The adapter is built from that list, and later changes go through
     * setCategories.
     */
    List<Category> categories = new ArrayList<>();
    CategorySettingAdapter categoryAdapter;


    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void U0() {
        super.U0();

    }

    @Override
    public void Z0() {
        super.Z0();
        if (x() instanceof SaleActivity) {
            ((SaleActivity) x()).hideSystemUiDelayed();
            ((SaleActivity) x()).setSearchHint("Recherchez...");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        addCategory.setOnClickListener((this::onClick));

        // loadAllCategories repeats this query. Keep the two identical so a reload shows what the
        // first load showed.
        categories = BoxProvider.getCategoryBox().o().T(CategoryInfo.nameProperty).e().R(0, 20);
        categoryAdapter = new CategorySettingAdapter(x(), categories);
        LinearLayoutManager layoutManager = new LinearLayoutManager(x(), RecyclerView.VERTICAL, false);

        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.h(new DividerItemDecoration(x()));

        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.j();
        categoryAdapter.setEditListener(this);

        ((SaleActivity) x()).setBackButton(new MainProductSettingFragment(),
                "STORE_MANAGEMENT");
    }

    /**
     * Passes the row position so the dialog can refresh only that row after saving. The add button
     * instead creates the dialog with no arguments, which sends it down the full-reload path.
     */
    @Override
    public void onCategoryEdit(Category category, int position) {
        CategoryCRUDFragment categoryDialog = CategoryCRUDFragment.newInstance(category, position);
        categoryDialog.l2(false);
        categoryDialog.setTargetFragment(CategoryFragment.this, 211);
        categoryDialog.o2(T(),
                "CATEGORY_CRUD");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_category) {
            CategoryCRUDFragment categoryDialog = new CategoryCRUDFragment();
            categoryDialog.l2(false);
            // Both dialog openings use request code 211 and tag "CATEGORY_CRUD". Keep them
            // matching.
            categoryDialog.setTargetFragment(CategoryFragment.this, 211);
            categoryDialog.o2(T(),
                    "CATEGORY_CRUD");
        }
    }

    public void loadAllCategories() {
        categoryAdapter.setCategories(BoxProvider.getCategoryBox().o().T(CategoryInfo.nameProperty).e().R(0, 20));
    }


    public void refreshCategoryAt(int position) {
        categoryAdapter.k(position);
    }

    @Override
    public void onSearch(String query) {
        // An empty query restores the full list rather than searching for an empty name. A
        // non-empty query uses a separate, shorter query.
        if (!TextUtils.isEmpty(query)) {
            categoryAdapter.setCategories(BoxProvider.getCategoryBox().o().y(CategoryInfo.nameProperty, query).e().R(0, 5));
        } else {
            loadAllCategories();
        }
    }
}
