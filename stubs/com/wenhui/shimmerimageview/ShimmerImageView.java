/*
 * Stand-in for com.wenhui.shimmerimageview.ShimmerImageView (not served on Maven Central), not the
 * real thing: an ImageView that only records whether its shimmer animation runs; it draws no
 * shimmer.
 */
package com.wenhui.shimmerimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShimmerImageView extends AppCompatImageView {
    private boolean animationRunning;

    public ShimmerImageView(Context context) {
        super(context);
    }

    public ShimmerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        animationRunning = true;
    }

    public void stopAnimation() {
        animationRunning = false;
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }
}
