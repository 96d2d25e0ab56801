/*
 * Stand-in for the camera driver of the zxing capture screen (camera.CameraManager), not the real
 * thing: there is no camera here. The driver "opens" on the preview surface, and a preview frame
 * (YUV or plain 8-bit luminance bytes, Y plane first) is handed in from outside with offerFrame;
 * it goes to the handler that asked for the next frame, as a camera preview callback would.
 */
package camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;

    private boolean open;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("No preview surface");
        }
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
        previewHandler = null;
    }

    /** The next frame offered is sent to handler as message what, with the frame as obj and its width and height as arg1 and arg2. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (open) {
            previewHandler = handler;
            previewMessage = what;
        }
    }

    /** Hands one preview frame to the pending request; false when the driver is closed or nobody asked. */
    public synchronized boolean offerFrame(byte[] data, int width, int height) {
        if (!open || previewHandler == null) {
            return false;
        }
        previewHandler.obtainMessage(previewMessage, width, height, data).sendToTarget();
        previewHandler = null;
        return true;
    }
}
