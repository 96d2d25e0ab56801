/*
 * Fills RenewalFragment's WebView and close button from the inflated view by resource id. A
 * missing id leaves that field null, and unbind clears neither field.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public class RenewalFragment_ViewBinding implements Unbinder {
    public RenewalFragment_ViewBinding(RenewalFragment target, View source) {
        target.webView = Utils.findOptionalViewAsType(source, R.id.solgc_web_view, "field 'webView'", WebView.class);
        // A null btnClose would make RenewalFragment's setOnClickListener call throw at the end of
        // onViewCreated.
        target.btnClose = Utils.findOptionalViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
