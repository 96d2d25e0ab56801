/*
 * Encodes a string with DataMatrixWriter into a 120x120 bit matrix, turns it into 8-bit grey
 * luminance and binarizes it with AdaptiveBinarizer. It then checks that DataMatrixReader returns
 * the same string both with the pure-barcode hint and with its default detector.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;

import app.decode.AdaptiveBinarizer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import org.junit.Test;

public class DataMatrixRoundTripTest {

    @Test
    public void symbolWrittenByTheWriterIsReadBack() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode("SALE-000123", BarcodeFormat.DATA_MATRIX, 120, 120);
        int w = symbol.getWidth();
        int h = symbol.getHeight();
        byte[] gray = new byte[w * h];
        for (int y = 0; y < h; y++) {
            // Set modules become 0 (black) and unset ones 255 (white), one byte per pixel, as a
            // plain Y plane.
            for (int x = 0; x < w; x++) gray[y * w + x] = (byte) (symbol.get(x, y) ? 0 : 255);
        }
        BinaryBitmap image = new BinaryBitmap(new AdaptiveBinarizer(new PlanarYUVLuminanceSource(gray, w, h, 0, 0, w, h, false)));

        assertEquals("SALE-000123", new DataMatrixReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        // Without PURE_BARCODE, the reader must locate the symbol in the image itself.
        assertEquals("SALE-000123", new DataMatrixReader().decode(image).getText());
    }
}
