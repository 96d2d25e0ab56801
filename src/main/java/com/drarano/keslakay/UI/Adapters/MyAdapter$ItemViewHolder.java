/*
 * A row holder whose constructor passes a null item view to its base class and whose click handler
 * does nothing.
 */
package com.drarano.keslakay.UI.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyAdapter$ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected MyAdapter$ItemViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
