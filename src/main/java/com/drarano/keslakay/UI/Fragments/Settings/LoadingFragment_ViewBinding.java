/*
 * Fills LoadingFragment's message text and animation view by id from the given root view. A
 * missing id leaves the field null, and unbind does nothing.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.drarano.keslakay.R;

public 	class LoadingFragment_ViewBinding implements Unbinder {
    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {

        target.tvMessage = Utils.findOptionalViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.loader = Utils.findOptionalViewAsType(source, R.id.lottie_animation, "field 'loader'", LottieAnimationView.class);

    }
	
	@Override
	public void unbind() {}
}
