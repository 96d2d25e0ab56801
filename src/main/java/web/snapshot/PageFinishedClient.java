/*
 * Handles the end of the first load into the 400-pixel-high WebView by posting LayoutRunnable 100
 * ms later, which lays the view out again at the content's height.
 */
package web.snapshot;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {

    final WebViewCreator webViewCreator;

    PageFinishedClient(WebViewCreator webViewCreator) {
        super();
        this.webViewCreator = webViewCreator;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 创建一个Handler对象，用于在延迟100毫秒后执行LayoutRunnable
        new Handler().postDelayed(new LayoutRunnable(this, view), 100L);
    }
}
