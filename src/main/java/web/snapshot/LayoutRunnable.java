/*
 * Second layout pass, run on the main thread 100 ms after the first page load. It re-measures the
 * WebView at exactly the target width with unbounded height so it grows to fit the content, and
 * lays it out at that height. It then reloads the HTML and installs LayoutWebViewClient to take
 * the snapshot once the reload finishes.
 */
package web.snapshot;

import android.view.View;
import android.webkit.WebView;

class LayoutRunnable implements Runnable {
    final PageFinishedClient pageFinishedClient;
    final WebView webView;

    LayoutRunnable(PageFinishedClient pageFinishedClient, WebView webView) {
        this.pageFinishedClient = pageFinishedClient;
        this.webView = webView;
    }

    @Override
    public void run() {
        // 获取WebView的测量高度
        int webViewHeight = webView.getMeasuredHeight();
        // 获取渲染目标宽度
        int webViewWidth = pageFinishedClient.webViewCreator.renderThread.width;
        // 测量WebView的宽度和高度
        webView.measure(View.MeasureSpec.makeMeasureSpec(webViewWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(webViewHeight, View.MeasureSpec.UNSPECIFIED));
        // 布局WebView的位置和大小
        webView.layout(0, 0, webViewWidth, webView.getMeasuredHeight());
        // 加载HTML数据
        webView.loadDataWithBaseURL(null, pageFinishedClient.webViewCreator.renderThread.html, "text/html", "UTF-8", null);
        // 设置WebViewClient
        webView.setWebViewClient(new LayoutWebViewClient(this));
    }
}
