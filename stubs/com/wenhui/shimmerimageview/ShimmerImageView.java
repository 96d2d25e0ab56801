/*
 * Stand-in for com.wenhui.shimmerimageview.ShimmerImageView (not served on Maven Central), not the
 * real thing: an ImageView whose shimmer animation draws nothing.
 */
package com.wenhui.shimmerimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShimmerImageView extends AppCompatImageView {
    public ShimmerImageView(Context context) {
        super(context);
    }

    public ShimmerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }
}
