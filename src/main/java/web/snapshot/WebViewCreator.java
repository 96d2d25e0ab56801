/*
 * First pipeline step, run on the main thread. It creates the RenderThread's WebView, enables
 * JavaScript, the wide viewport and overview loading, and gives the view a provisional
 * width-by-400 layout. It then loads the HTML and installs PageFinishedClient so the later steps
 * run after the page finishes.
 */
package web.snapshot;

import android.webkit.WebSettings;
import android.webkit.WebView;

class WebViewCreator implements Runnable {
    final RenderThread renderThread;


    WebViewCreator(RenderThread renderThread) { this.renderThread = renderThread; }


    /**
     * measure gets plain pixel counts rather than built MeasureSpecs, so the mode bits are zero
     * (UNSPECIFIED) and the numbers act only as size hints; the layout call that follows fixes the
     * bounds at width by 400.
     */
    @Override
    public void run() {
        // 创建一个WebView对象，并将其赋值给renderThread的webView属性
        this.renderThread.webView = new WebView(this.renderThread.context);
        // 获取WebView的设置
        WebSettings webSettings = this.renderThread.webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView的加载方式为概览模式
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView的宽视图端口为true
        webSettings.setUseWideViewPort(true);
        // 启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 隐藏屏幕上的缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 设置WebView的默认文本编码为UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        // 测量WebView的宽度和高度
        this.renderThread.webView.measure(this.renderThread.width, 400);
        // 布局WebView的位置和大小
        this.renderThread.webView.layout(0, 0, this.renderThread.width, 400);
        // 加载HTML数据
        this.renderThread.webView.loadDataWithBaseURL(null, this.renderThread.html, "text/html", "UTF-8", null);
        // 设置WebViewClient
        this.renderThread.webView.setWebViewClient(new PageFinishedClient(this));
    }
}
