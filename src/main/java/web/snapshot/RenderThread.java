/*
 * Background thread that holds one render job's inputs and result map. It posts WebViewCreator to
 * the main thread, spins until SnapshotRunnable clears running, then posts the WebView's
 * destruction back to the main thread.
 */
package web.snapshot;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

final class RenderThread extends Thread {
    final Context context;
    final int width;
    final String html;
    final Map results;
    /**
     * Volatile so that the main thread's write ending the job is seen by the spin loop in run.
     */
    volatile boolean running;
    WebView webView;

    RenderThread(Context context, int width, String html, Map results) {
        super();
        this.running = true;
        this.context = context;
        this.width = width;
        this.html = html;
        this.results = results;
    }

    public void run() {
        HtmlBitmapRenderer.mainHandler.post(new WebViewCreator(this));
        while (this.running);

        if (this.webView != null) {
            HtmlBitmapRenderer.mainHandler.post(new Runnable() {
                public void run() {
                    RenderThread.this.webView.destroy();
                }
            });
        }
    }
}
