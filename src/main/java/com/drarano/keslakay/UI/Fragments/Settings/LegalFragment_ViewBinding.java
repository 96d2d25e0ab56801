/*
 * Fills LegalFragment's container and RecyclerView fields by id from the given root view. A
 * missing id leaves the field null, and unbind leaves both fields set.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public 	class LegalFragment_ViewBinding implements Unbinder {
    public LegalFragment_ViewBinding(LegalFragment target, View source) {

        target.mainContainer = Utils.findOptionalViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
        target.recyclerLegals = Utils.findOptionalViewAsType(source, R.id.recycler_legals, "field 'recyclerLegals'", RecyclerView.class);

    }
	
	@Override
	public void unbind() {}
}
