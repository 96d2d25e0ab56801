/*
 * Stand-in for com.todkars.shimmer.ShimmerRecyclerView (shimmer-recyclerview, not served on Maven
 * Central), not the real thing: a plain RecyclerView that only records whether its loading
 * (shimmer) state is shown. The real one draws placeholder rows while loading.
 */
package com.todkars.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private boolean shimmerShowing;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enters the loading state. */
    public void showShimmer() {
        shimmerShowing = true;
    }

    /** Leaves the loading state; the adapter's rows show as usual. */
    public void hideShimmer() {
        shimmerShowing = false;
    }

    public boolean isShimmerShowing() {
        return shimmerShowing;
    }
}
