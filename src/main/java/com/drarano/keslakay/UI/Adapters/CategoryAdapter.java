/*
 * Lists categories by name. The row at selectedPosition gets the reversed background and teal
 * text, and every other row gets the normal background and white text. A tap only reports the
 * position to CategoryClickListener; the highlight moves when setSelectedPosition is called, which
 * rebinds every row.
 */
package com.drarano.keslakay.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategorieViewHolder> {
    private List<Category> categories;
    Context context;
    /**
     * -1 highlights no row, because no adapter position equals it.
     */
    private int selectedPosition = -1;
    private CategoryAdapter.CategoryClickListener listener;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.CategorieViewHolder holder, int position) {
        if (selectedPosition == -1) {
            selectedPosition = -1;
        }
        // Both branches set background and text color, so a recycled row never keeps another row's
        // look.
        if (selectedPosition == position) {
            holder.categoryContainer.setBackground(context.getDrawable(R.drawable.bg_checkout_reverse));
            holder.categorieName.setTextColor(context.getResources().getColor(R.color.teal_700));

        } else {
            holder.categoryContainer.setBackground(context.getDrawable(R.drawable.bg_checkout));
            holder.categorieName.setTextColor(context.getResources().getColor(R.color.white));
        }
        // If reading the name throws, the exception is printed and the row keeps the text of its
        // previous binding.
        try {
            holder.categorieName.setText(categories.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public CategoryAdapter.CategorieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        CategoryAdapter.CategorieViewHolder categoryViewHolder = new CategoryAdapter.CategorieViewHolder(view);
        return categoryViewHolder;
    }

    /**
     * Replaces the reference rather than copying; the selected position is kept even when the new
     * list is shorter.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(CategoryAdapter.CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any int is accepted; a value outside the list just highlights nothing.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategorieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.category_name)
        TextView categorieName;
        @BindView(R.id.category_container_layout)
        RelativeLayout categoryContainer;


        public CategorieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // A tap before the next layout gives RecyclerView.NO_POSITION, which is passed on
                // unchanged.
                listener.onCategoryClick(getAdapterPosition());
            }
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }
}
