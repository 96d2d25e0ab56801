package datamatrix;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

import com.google.zxing.datamatrix.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ChecksumException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

/**
 * DataMatrix 条码读取实现 {@link Reader}.
 */
public final class DataMatrixReader implements Reader {

    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image, without hints.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    /**
     * Locates and decodes a Data Matrix code in an image.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws FormatException, ChecksumException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE hint matters, not its value. Pure mode skips the
        // detector and samples the whole bitmap as the symbol.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = sampleModules(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            // No corners were located in pure mode, so the result carries an empty shared array.
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Optional metadata is attached only when the decoder supplies it.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is to say, a matrix of bits which is
     * entirely the code.
     *
     * @param image image to decode
     * @return {@link BitMatrix} holding one bit per sampled module
     * @throws NotFoundException if no Data Matrix code can be found
     */
    private static BitMatrix sampleModules(BitMatrix image) throws NotFoundException {
        // Both arrays are [x, y] of the outermost dark pixels. A null means the bitmap has no dark
        // pixel, so there is no code.
        int[] topLeft  = image.getTopLeftOnBit();
        int[] bottomRight = image.getBottomRightOnBit();
        if (topLeft == null || bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        // This assumes the top-left module is dark and that modules are square, since one width is
        // used for both axes.
        int moduleSize = measureModuleSize(topLeft, image);

        int top = topLeft[1];
        int bottom = bottomRight[1];
        int left = topLeft[0];
        int right = bottomRight[0];

        // The bounds are inclusive, hence the +1. For example, left 10, right 49 and module 4 give
        // 40 / 4 = 10 columns. A partial trailing module is dropped by the integer division.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module.  Just in case the image is a
        // little off, this will help recover.

        int nudge = moduleSize / 2;
        // Only the sampling origin moves. With module 4 the first sample is at +2, the module
        // centre, and each later one steps by 4.
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Counts the run of dark pixels going right from the start pixel. For example, dark at x =
     * 10..13 and light at 14 gives 4.
     */
    private static int measureModuleSize(int[] startPattern, BitMatrix image) throws NotFoundException {

        // Walk right from the topLeft pixel to figure out the pixel-width
        // of a module.
        int width = image.getWidth();
        int x = startPattern[0];
        int y = startPattern[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        // If the run reaches the image edge, the module's end was never seen.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - startPattern[0];
        // Zero means the start pixel itself is light.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
