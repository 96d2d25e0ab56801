package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import b1.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

/**
 * Both lookups are required. fragment_category must contain both ids or binding fails.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category_edit, "field 'categoryRecyclerView'", RecyclerView.class);
        target.addCategory = Utils.findRequiredViewAsType(source, R.id.btn_add_category, "field 'addCategory'", Button.class);
    }
}
