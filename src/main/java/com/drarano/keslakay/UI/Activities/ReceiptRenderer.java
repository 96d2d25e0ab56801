/*
 * Builds an HTML receipt for one sale and loads it into a new WebView, which must run on the UI
 * thread, so the activity posts this with runOnUiThread. The page holds the sale number, the
 * cashier and customer names from the local boxes, the subtotal and net total in the sale's
 * currency, the discount and tax as one-decimal percentages, and the store's contact lines.
 * Loading is asynchronous. ReceiptWebViewClient reacts when the page finishes and passes the
 * loaded WebView to SaleActivity.printReceipt. The activity keeps the WebView in receiptWebView
 * until then.
 */
package com.drarano.keslakay.UI.Activities;

import android.text.TextUtils;
import android.webkit.WebView;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.device.BoxProvider;

class ReceiptRenderer implements Runnable {
    /**
     * Both fields are read later by ReceiptWebViewClient, which reaches the activity and the sale
     * through this renderer once the page has loaded.
     */
    final SaleActivity activity;
    final Sale sale;

    ReceiptRenderer(SaleActivity activity, Sale sale) {
        this.activity = activity;
        this.sale = sale;
    }

    // Escapes stored text before it is placed into the receipt markup
    private static String escape(Object value) {
        // String.valueOf turns a null value into the text "null" instead of failing. htmlEncode
        // then replaces markup characters such as < and &, so a customer name like "A<B" shows as
        // text and does not open a tag.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void run() {
        // The French locale fixes the number layout, with a comma as the decimal separator and the
        // symbol after the amount. Only the currency itself is changed below.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE);

        // One decimal place is kept for the percentages. For example, a discount of 12.5 prints as
        // 12.5 and a tax of 10 prints as 10.0, with the separator taken from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The currency code is the name of the sale's Rate entity, so that name must be an ISO
        // 4217 code. A missing rate or an unknown code throws here, before any WebView is created,
        // and nothing in this method catches it.
        currencyFormat.setCurrency(Currency.getInstance(BoxProvider.getRateBox().get(sale.rateId).name));

        WebView webView = new WebView(activity);
        // The client is given this renderer so that its onPageFinished can reach both the activity
        // and the sale.
        webView.setWebViewClient(new ReceiptWebViewClient(this));

        String html = "<html>" +
                "<body>" +
                "<h1 style='text-align: center;'>" + sale.saleNumber + "</h1>" +
                "<div style='width=100%;min-width:1000px;margin:auto'>" +
                "<table style='width=100%;border-collapse:collapse;border:1px solid black;min-width:800px;margin:auto;'>" +
                "<thead>" +
                "<tr>" +
                "<th>Caissier</th><th>" + escape(BoxProvider.getUserBox().get(sale.userId).username) + "</th>" +
                "</tr>" +
                "<tr>" +
                "<th>Client</th><th>" + escape(BoxProvider.getCustomerBox().get(sale.customerId).fullName) + "</th>" +
                "</tr>" +
                "</thead>" +
                "<tbody>" +
                "<!-- <tr><td></td></tr> -->" +
                "</tbody>" +
                "</table>" +
                "</div>" +
                "<br/><br/>" +
                "<div style='width=100%;min-width:1000px;margin:auto;'>" +
                "<table style='width=100%;border-collapse:collapse;border:1px solid black;min-width:800px;margin:auto;'>" +
                "<thead>" +
                "<tr>" +
                "<th>" + activity.getString(R.string.sub_total) + "</th><th>" + currencyFormat.format(sale.subTotal) + "</th>" +
                "</tr>" +
                "<tr>" +
                "<th>" + activity.getString(R.string.discount) + "</th><th>" + decimalFormat.format(sale.discount) + "% </th>" +
                "</tr>" +
                "<tr>" +
                "<th>" + activity.getString(R.string.taxe) + "</th><th>" + decimalFormat.format(sale.taxe) + "% </th>" +
                "</tr>" +
                "<tr>" +
                "<th>" + activity.getString(R.string.net_total) + "</th><th>" + currencyFormat.format(sale.total) + "</th>" +
                "</tr>" +
                "</thead>" +
                "<tbody>" +
                "<!-- <tr><td></td></tr> -->" +
                "</tbody>" +
                "</table>" +
                "</div>" +
                "<div><p style='text-align: center;'> Adresse: " + escape(App.getDevice().store.address) + "</p>" +
                "<p style='text-align: center;'> Telepone: " + escape(App.getDevice().store.phone) + "</p>" +
                "<p style='text-align: center;'> Email: " + escape(App.getDevice().store.email) + "</p>" +
                "</div>" +
                "</body>" +
                "<style>tr,th{width:50%;border: 1px solid black; padding-top:5px; padding-right:20px;padding-left:20px;padding-bottom:5px;}</style></html>";


        // A null base URL and null history URL load the string as a standalone page. The call
        // returns before rendering, and printing starts from the client's onPageFinished.
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        // The activity field keeps a reference to the WebView while it loads. The client sets it
        // back to null after printing.
        activity.receiptWebView = webView;
    }
}
