/*
 * Final pipeline step. It draws the laid-out WebView into an RGB_565 bitmap (no alpha, 2 bytes per
 * pixel) sized to its width and measured height. The bitmap goes into the render thread's results
 * under "bitmap", and clearing running then ends that thread, which lets renderHtmlToBitmap's join
 * return.
 */
package web.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

class SnapshotRunnable implements Runnable {

    final LayoutWebViewClient layoutWebViewClient;
    final WebView webView;

    SnapshotRunnable(LayoutWebViewClient layoutWebViewClient, WebView webView) {
        this.layoutWebViewClient = layoutWebViewClient;
        this.webView = webView;
    }

    /**
     * The bitmap must be stored before running is cleared; otherwise the waiting thread could
     * finish and read the map while it is still empty.
     */
    @Override
    public void run() {
        // 获取WebView的实际高度
        int webViewHeight = webView.getMeasuredHeight();
        // 创建一个位图
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.RGB_565);
        // 创建一个画布
        Canvas canvas = new Canvas(bitmap);
        // 将WebView的视图渲染到画布上
        webView.draw(canvas);
        // 将位图存入结果映射中
        this.layoutWebViewClient.layoutRunnable.pageFinishedClient.webViewCreator.renderThread.results.put("bitmap", bitmap);
        // 设置运行状态为false
        this.layoutWebViewClient.layoutRunnable.pageFinishedClient.webViewCreator.renderThread.running = false;
    }

}
