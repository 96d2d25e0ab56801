/*
 * Prints the receipt page once the WebView finishes loading it, then clears the activity's
 * reference to that WebView.
 */
package com.drarano.keslakay.UI.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReceiptWebViewClient extends WebViewClient {
    final ReceiptRenderer renderer;

    ReceiptWebViewClient(ReceiptRenderer renderer) {
        super();
        this.renderer = renderer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView itself load any URL it navigates to.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        renderer.activity.printReceipt(webView, renderer.sale);
        renderer.activity.receiptWebView = null;
    }
}
