/*
 * Renders an HTML string to a bitmap of the given width. It starts a RenderThread, blocks until
 * that thread ends, then returns the bitmap stored under "bitmap", or null if none was stored or
 * something threw.
 */
package web.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HtmlBitmapRenderer {

    // 创建一个新的主线程 Handler
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    // 渲染html到内存位图
    public static Bitmap renderHtmlToBitmap(Context context, String html, int width) {
        try {
            Map<String, Bitmap> results = new HashMap<>();
            Thread renderThread = new RenderThread(context, width, html, results);
            renderThread.start();
            // The render thread waits on work posted to the main looper, so this join must not run
            // on the main thread.
            renderThread.join();
            return results.get("bitmap");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
