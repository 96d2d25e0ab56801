/*
 * A ButterKnife binder that assigns the dialog's animation and message views from its inflated
 * layout and clears them on unbind, which may run only once.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drarano.keslakay.R;

/**
 * Binds SolgcDialogFragment's animation and message to the views of fragment_loading.
 */
public class SolgcDialogFragment_ViewBinding implements Unbinder {
    private SolgcDialogFragment target;

    /**
     * source must be the dialog's inflated root; a missing or mistyped view throws
     * IllegalStateException.
     */
    public SolgcDialogFragment_ViewBinding(SolgcDialogFragment target, View source) {
        this.target = target;
        target.loader = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'loader'", LottieAnimationView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SolgcDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any use of these fields meets null.
        target.loader = null;
        target.tvMessage = null;
    }
}
