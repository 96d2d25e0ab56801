/*
 * When the reloaded page finishes, waits 100 ms on the current thread's looper, then runs
 * SnapshotRunnable to draw the WebView into a bitmap.
 */
package web.snapshot;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LayoutWebViewClient extends WebViewClient {
    final LayoutRunnable layoutRunnable;

    LayoutWebViewClient(LayoutRunnable layoutRunnable) {
        super();
        this.layoutRunnable = layoutRunnable;
    }

    // WebView加载完成后的回调函数
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 创建一个Handler对象，用于在延迟100毫秒后执行SnapshotRunnable对象
        new Handler().postDelayed(new SnapshotRunnable(this, view), 100L);
    }
}
