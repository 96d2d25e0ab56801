/*
 * Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (barcodescanner, not served on Maven
 * Central; the first commit reaches it under the minified name d8.a_2), not the real thing: there
 * is no camera. Between startCamera() and stopCamera() it decodes each preview frame it is handed
 * (NV21/YUV, luminance plane first) with zxing core's MultiFormatReader, the real decoder, and hands
 * a decoded Result to its ResultHandler on the caller's thread.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;
    private boolean cameraStarted;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /**
     * Decodes one frame of width x height. Returns the result, also handed to the handler, or null
     * when the camera is stopped or the frame holds no code.
     */
    public Result onPreviewFrame(byte[] data, int width, int height) {
        if (!cameraStarted || data == null) {
            return null;
        }
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
        return result;
    }
}
