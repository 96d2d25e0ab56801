/*
 * Loads the URL given to newInstance in a WebView with JavaScript enabled, covering it with a
 * LoadingFragment overlay while pages load. The WebViewClient checks each history update. When the
 * URL reaches an address built from the device's business prefix, it asks a SubscriptionFragment
 * target to check payment and closes the dialog. Otherwise it re-shows the overlay. Page commit
 * and finish hide the overlay after 6 seconds and errors after 4; loading begins 1.5 seconds after
 * the view is created, and onResume separately stops and restarts the first SettingsNavigator
 * instance it finds.
 */
package com.drarano.keslakay.UI.Fragments.Account;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Fragments.Settings.LoadingFragment;

import androidx.fragment.app.DialogFragment;
import navigation.SettingsNavigator;

public class RenewalFragment extends DialogFragment {

    @BindView(R.id.solgc_web_view)
    WebView webView;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    /**
     * Defaults to "" and is replaced in onCreate by the "URL" argument; Bundle.getString returns
     * null when the key is absent.
     */
    private String url = "";

    LoadingFragment loadingFragment;

    /**
     * Stores the address under "URL", the key onCreate reads, so it survives the fragment being
     * recreated from its arguments.
     */
    public static RenewalFragment newInstance(String url) {
        RenewalFragment fragment = new RenewalFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            url = getArguments().getString("URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_renewal, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the first available instance, ignoring failures while stopping it
        try {
            if (SettingsNavigator.getPrimary() != null) {
                try {
                    SettingsNavigator.getPrimary().stop();
                } catch (Exception ee) {
                }
                // start uses a fresh getPrimary() call outside the inner try, so a failure in
                // start falls to the outer catch and is dropped without a log; the other two
                // branches follow the same pattern.
                SettingsNavigator.getPrimary().start();
            } else if (SettingsNavigator.getSecondary() != null) {
                try {
                    SettingsNavigator.getSecondary().stop();
                } catch (Exception ee) {
                }
                SettingsNavigator.getSecondary().start();
            } else if (SettingsNavigator.getTertiary() != null) {
                try {
                    SettingsNavigator.getTertiary().stop();
                } catch (Exception ee) {
                }
                SettingsNavigator.getTertiary().start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede every use of webView and btnClose below.
        ButterKnife.bind(this, view);
        // One overlay instance is reused for the life of this dialog; setCancelable(false) stops
        // the user from dismissing it, so only the delayed dismiss calls below remove it.
        loadingFragment = new LoadingFragment();
        loadingFragment.setCancelable(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        try {
            // A failure to show the overlay is only printed, and the page load below is still
            // scheduled.
            loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT_RENEWAL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebViewClient client = new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                try {
                    // Every visited URL is logged before the portal check.
                    Log.d("MON_CASH_URL", url);
                    // Reaching the business's own site ends the renewal flow
                    if (url.toLowerCase().contains("https://" + App.getDevice().business.prefix + ".shop-portal.example")) {
                        // The target is whatever the caller set; checkPayment receives an empty
                        // string only when it is a SubscriptionFragment, the dialog closes either
                        // way, and the return skips re-showing the overlay.
                        if (getTargetFragment() instanceof SubscriptionFragment)
                            ((SubscriptionFragment) getTargetFragment()).checkPayment("");

                        getDialog().dismiss();
                        return;
                    }

                    // The overlay is shown again on every other history update under a second tag,
                    // guarded by the w0() check. A null url makes toLowerCase() throw into the
                    // catch above.
                    if (!loadingFragment.isAdded())
                        loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT_RENEWAL_TWO");
                } catch (Exception e) {
                    // Any exception in this callback is printed and logged, and the WebView keeps
                    // navigating.
                    e.printStackTrace();
                    Log.d("ERROR_LOADING", e.getMessage());
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Each callback posts its own dismiss, so commit and finish together queue two
                // dismiss calls 6000 ms out for one page.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 6000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 6000);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load failures hide the overlay sooner, after 4000 ms, than a successful page
                // does.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 4000);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 4000);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base WebViewClient implementation cancels the load on an SSL error; the
                // overlay is then dismissed after 4000 ms.
                super.onReceivedSslError(view, handler, error);

                Handler handlerTwo = new Handler();
                handlerTwo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 4000);
            }
        };

        // The client is installed before the delayed loadUrl below runs, so even the first page
        // passes through these callbacks.
        webView.setWebViewClient(client);
        webView.getSettings().setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        Handler handler = new Handler();
        // The first load is delayed 1500 ms, after the overlay has been asked to show.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 1500);

        // Closing here does not call checkPayment, so only reaching the portal address notifies
        // the target.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
