/*
 * Binder that ButterKnife.bind builds for CategoryFragment: it finds the recycler view and the add
 * button by id and stores them in the fragment, and unbind clears both.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;
        target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category_edit, "field 'categoryRecyclerView'", RecyclerView.class);
        target.addCategory = Utils.findRequiredViewAsType(source, R.id.btn_add_category, "field 'addCategory'", Button.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryRecyclerView = null;
        target.addCategory = null;
    }
}
