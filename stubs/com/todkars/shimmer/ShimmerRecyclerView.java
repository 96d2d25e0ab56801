/*
 * Stand-in for com.todkars.shimmer.ShimmerRecyclerView (shimmer-recyclerview, not served on Maven
 * Central), not the real thing: a plain RecyclerView whose loading (shimmer) state shows nothing.
 * The real one draws placeholder rows while loading.
 */
package com.todkars.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enters the loading state. */
    public void showShimmer() {
    }

    /** Leaves the loading state; the adapter's rows show as usual. */
    public void hideShimmer() {
    }
}
