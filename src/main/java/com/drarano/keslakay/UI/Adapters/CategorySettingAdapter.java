/*
 * Lists categories by name, each row with an edit button that reports the row's category and
 * position to a CategoryEditListener. Edits come only from that button. setCategories copies new
 * items into the list given to the constructor and rebinds every row.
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

import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySettingAdapter extends RecyclerView.Adapter<CategorySettingAdapter.CategorieSettingViewHolder> {
    private List<Category> categories;
    private CategorySettingAdapter.CategoryEditListener editListener;

    /**
     * The context is not kept; views are inflated from the parent's context instead.
     */
    public CategorySettingAdapter(Context context, List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull CategorySettingAdapter.CategorieSettingViewHolder holder, final int position) {

        try {
            holder.categorieName.setText(categories.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind and captures the position of that bind.
        // setCategories rebinds all rows, so after it each button reads the current list.
        holder.btnEditCategorie.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, the tap does nothing.
                        if (editListener != null)
                            editListener.onCategoryEdit(categories.get(position), position);
                    }
                }
        );

    }

    @NonNull
    @Override
    public CategorySettingAdapter.CategorieSettingViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_edit, parent, false);
        CategorySettingAdapter.CategorieSettingViewHolder categoryViewHolder = new CategorySettingAdapter.CategorieSettingViewHolder(view);
        return categoryViewHolder;
    }

    /**
     * Copies into the list given to the constructor, so that list changes too. The given list is
     * copied before that one is cleared, so it may be that same list.
     */
    public void setCategories(List<Category> categories) {
        categories = new ArrayList<>(categories);
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setEditListener(CategorySettingAdapter.CategoryEditListener listener) {
        this.editListener = listener;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategorieSettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_category_name)
        TextView categorieName;
        @BindView(R.id.btn_edit_category)
        ImageButton btnEditCategorie;


        public CategorieSettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Receives the category read from the list at tap time and the position captured at bind.
     */
    public interface CategoryEditListener {
        void onCategoryEdit(Category category, int position);
    }

}
