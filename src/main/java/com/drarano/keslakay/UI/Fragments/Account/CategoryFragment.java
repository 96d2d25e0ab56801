/*
 * Screen listing categories sorted by name, with an add button and edit callbacks from the
 * adapter. Both open CategoryCRUDFragment as a non-cancelable dialog whose target is this
 * fragment, and after a save the dialog calls back refreshCategoryAt or loadAllCategories. Search
 * queries from the activity replace the adapter's list with a case-insensitive name match, and an
 * empty query restores the default list.
 */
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

import interfaces.SearchQueryListener;

import io.objectbox.query.QueryBuilder;

import app.device.BoxProvider;
import app.device.DividerItemDecoration;

public class CategoryFragment extends Fragment implements View.OnClickListener, CategorySettingAdapter.CategoryEditListener, SearchQueryListener {

    @BindView(R.id.recycler_category_edit)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.btn_add_category)
    Button addCategory;

    /**
     * Starts empty and is replaced by the first query in onViewCreated; later loads go through
     * adapter.setCategories and do not update this field.
     */
    List<Category> categories = new ArrayList<>();
    CategorySettingAdapter categoryAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The search hint is set only when hosted by SaleActivity, whose search box feeds
        // onSearchQuery.
        if (getActivity() instanceof SaleActivity) {
            ((SaleActivity) getActivity()).hideSystemUiDelayed();
            ((SaleActivity) getActivity()).setSearchHint("Recherchez...");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        addCategory.setOnClickListener((this::onClick));

        // find(0, 20) uses offset 0 and limit 20, so only the first 20 names in alphabetical order
        // are listed.
        categories = BoxProvider.getCategoryBox().query().order(CategoryInfo.nameProperty).build().find(0, 20);
        categoryAdapter = new CategorySettingAdapter(getActivity(), categories);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        // Row edit taps from the adapter arrive in onCategoryEdit.
        categoryAdapter.setEditListener(this);

        ((SaleActivity) getActivity()).setBackTarget(new MainProductSettingFragment(),
                "STORE_MANAGEMENT");
    }

    @Override
    public void onCategoryEdit(Category category, int position) {
        // The row position is passed so the dialog can ask for just that row to be redrawn after
        // saving.
        CategoryCRUDFragment categoryDialog = CategoryCRUDFragment.newInstance(category, position);
        // Back press and outside taps do not close the dialog; only its buttons do.
        categoryDialog.setCancelable(false);
        categoryDialog.setTargetFragment(CategoryFragment.this, 211);
        categoryDialog.show(getParentFragmentManager(),
                "CATEGORY_CRUD");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_category) {
            // Built without arguments, so the dialog opens in add mode with position -1 and
            // triggers a full reload after saving.
            CategoryCRUDFragment categoryDialog = new CategoryCRUDFragment();
            categoryDialog.setCancelable(false);
            categoryDialog.setTargetFragment(CategoryFragment.this, 211);
            categoryDialog.show(getParentFragmentManager(),
                    "CATEGORY_CRUD");
        }
    }

    /**
     * Repeats the onViewCreated query, first 20 by name, and hands the result to the adapter.
     */
    public void loadAllCategories() {
        categoryAdapter.setCategories(BoxProvider.getCategoryBox().query().order(CategoryInfo.nameProperty).build().find(0, 20));
    }


    public void refreshCategoryAt(int position) {
        // Only redraws that row from the adapter's current data; nothing is queried again.
        categoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSearchQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            // Example: the query "boi" matches both "Boissons" and "BOIS"; at most 5 results are
            // kept, and no sort order is set.
            categoryAdapter.setCategories(BoxProvider.getCategoryBox().query().contains(CategoryInfo.nameProperty, query, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find(0, 5));
        } else {
            loadAllCategories();
        }
    }
}
