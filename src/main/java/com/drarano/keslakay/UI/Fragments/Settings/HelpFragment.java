/*
 * Shows the support screen: three buttons open external links in another app, and an embedded web
 * view loads a live chat page while a loading dialog covers it. onViewCreated binds the views,
 * makes the host activity's back action return to a new SettingsFragment, wires the buttons, shows
 * the dialog, configures the web view and, 1.5 s later, loads the chat URL built from the current
 * user and device. The web view client dismisses the dialog 4 s after a page commits, finishes or
 * fails, and reports resource and SSL errors through the host activity. onResume and onViewCreated
 * cast the host to SaleActivity without a check.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.keslakay.App;
import com.drarano.keslakay.R;
import com.drarano.keslakay.UI.Activities.SaleActivity;

/**
 * The host must be a SaleActivity: the unchecked casts in onResume and onViewCreated throw
 * ClassCastException under any other activity.
 */
public 	class HelpFragment extends Fragment {

    /**
     * All view fields are null until ButterKnife.bind runs in onViewCreated, and the binding
     * leaves a field null when its id is missing from the layout.
     */
    @BindView(R.id.btn_whatsapp)
    ImageButton btnWhatsapp;
    @BindView(R.id.btn_youtube)
    ImageButton btnYoutube;
    @BindView(R.id.btn_linked_in)
    ImageButton btnLinkedIn;
    @BindView(R.id.btn_messenger)
    ImageButton btnMessenger;
    @BindView(R.id.btn_instagram)
    ImageButton btnInstagram;
    @BindView(R.id.live_chat)
    ImageButton liveChat;
    @BindView(R.id.chat_web_view)
    WebView chatWebView;

    /**
     * Created in onViewCreated and dismissed by the delayed runnables below; several of them can
     * call dismiss on the same dialog.
     */
    LoadingFragment loadingFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the activity's header text is set back to
        // "Support" each time.
        super.onResume();
        ((SaleActivity) getActivity()).setCartTotal("Support");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((SaleActivity) getActivity()).setBackTarget(new SettingsFragment(), "SETTING");

        btnMessenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each link button builds an ACTION_VIEW intent for a fixed URL; startActivity throws
        // ActivityNotFoundException when no installed app can handle it.
        btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://wa.me/message/EXAMPLE0000"));
                startActivity(i);
            }
        });
        btnYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.youtube.com/Google"));
                startActivity(i);
            }
        });
        btnInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.instagram.com/google/"));
                startActivity(i);
            }
        });


        // Built with the plain constructor, so it has no arguments: message stays null and delay
        // stays -1. Its onResume raises -1 to 5000, so it also closes itself after 5 s even if no
        // page event arrives.
        loadingFragment = new LoadingFragment();
        loadingFragment.setCancelable(false);

        chatWebView.getSettings().setLoadsImagesAutomatically(true);
        chatWebView.getSettings().setJavaScriptEnabled(true);
        chatWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // If show throws, the exception is printed and the chat page still loads, only without the
        // dialog.
        try {
            loadingFragment.show(getParentFragmentManager(), "LOADING_FRAGMENT_HELP");
        } catch (Exception e) {
            e.printStackTrace();
        }

        chatWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

                // A single page load can fire both onPageCommitVisible and onPageFinished, so two
                // dismiss calls are posted, each 4 s after its event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 4000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                    }
                }, 4000);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // This overload is called for failures of any resource the page loads, not only the
            // main page, so each failing resource posts its own dismiss and message.
            @Override
            public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error description is read inside the runnable. x() must still be a
                // SaleActivity four seconds after the failure, or no message is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                        if (getActivity() instanceof SaleActivity)
                            ((SaleActivity) getActivity()).showMessage(error.getDescription().toString(), 1);
                    }
                }, 4000);

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // The default WebViewClient handling cancels the load, so after an SSL error the page
            // stays unloaded and, 4 s later, the error's toString text is shown.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                super.onReceivedSslError(view, handler, error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFragment.dismiss();
                        if (getActivity() instanceof SaleActivity)
                            ((SaleActivity) getActivity()).showMessage(error.toString(), 1);
                    }
                }, 4000);

            }
        });

        // These settings are applied at once, while the load is posted 1.5 s later, so every
        // setting is in place before loadUrl runs.
        chatWebView.getSettings().setSupportZoom(true);
        chatWebView.setWebChromeClient(new WebChromeClient());


        chatWebView.getSettings().setUseWideViewPort(true);
        chatWebView.getSettings().setLoadWithOverviewMode(true);
        chatWebView.getSettings().setDomStorageEnabled(true);
        chatWebView.getSettings().setDatabaseEnabled(true);
        chatWebView.getSettings().setAppCacheEnabled(true);
        chatWebView.getSettings().setAllowFileAccess(true);
        chatWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        chatWebView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);

        // Delays the chat load by 1500 ms on the main looper. The user and device values are read
        // when the runnable runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failure while clearing the cache or the view is printed, and the load below
                // still runs.
                try {
                    chatWebView.clearCache(true);
                    chatWebView.clearView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                App.getCurrentUser().fullName.replace(" ", "%20");
                // name joins the business prefix, username and device serial with '-'. For
                // example, prefix "AB", user "jo" and serial "123" give name=AB-jo-123.
                // App.getCurrentUser(), App.getDevice() and its business must be non-null here.
                chatWebView.loadUrl("https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/v2/open_chat.cgi?groups=0&webview_widget=1&native_platform=android" + "&name=" + App.getDevice().business.prefix + "-" + App.getCurrentUser().username + "-" + App.getDevice().serialNumber + "&email=" + App.getDevice().business.email);
            }
        }, 1500);


    }

}
