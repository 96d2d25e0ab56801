/*
 * Renders text as a Data Matrix symbol into a BitMatrix sized for output. encode checks its
 * arguments and reads optional shape and size hints, then runs four steps in order: high-level
 * encoding, symbol size lookup, ECC200 error correction, and module placement over the data area.
 * buildMatrix wraps each data region in its border rows and columns to form a byte matrix.
 * scaleMatrix then enlarges that matrix by a whole-number factor and centres it in the requested
 * size.
 */
package datamatrix;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Dimension;
import com.google.zxing.Writer;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * 这个对象渲染条码成 {@link BitMatrix} 矩阵.
 */
public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Delegates with null hints, so the shape is not forced and no size bounds apply.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map<EncodeHintType,?> hints) {

        // Checked first, so an empty string fails here even when the format is also wrong.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is accepted for either side; scaleMatrix then returns the symbol at one pixel per
        // module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        // Null bounds leave the size limited only by the shape. A hint value of the wrong type
        // fails with ClassCastException at the casts below.
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // The symbol is chosen from the encoded length with the same shape and bounds used for
        // encoding. Its data-area and region sizes drive placement and the border layout.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: place bits in module arrangement
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place() must run before buildMatrix reads getBit. It fills the data area only, without
        // borders.
        placement.place();

        //4. step: build the matrix
        return buildMatrix(placement, symbolInfo, width, height);
    }

    /**
     * Expands the placed data area into the full symbol. Each data region of matrixWidth by
     * matrixHeight modules gets one extra column on each side and one extra row above and below.
     * For example, a data width of 16 with regions 8 wide writes 16 + 2 × 2 = 20 columns per row.
     */
    private static BitMatrix buildMatrix(DefaultPlacement placement,
                                         SymbolInfo symbolInfo,
                                         int width,
                                         int height) {
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        // matrixY counts output rows separately from y because border rows are interleaved with
        // data rows.
        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // True on the first data row of each region, so the alternating row lands just above
            // it.
            if ((y % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            // x indexes the data area, while matrixX takes one extra step for each inserted border
            // column.
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    // Keyed on the data row index, so the right edge alternates from row to row.
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        //Convert byte matrix to bit matrix
        return scaleMatrix(matrix, width, height);
    }

    /**
     * Scales by the largest whole factor that fits both requested sides and centres the result.
     * Example: a 12×12 symbol at 100×50 gives multiple min(8, 4) = 4, leftPadding (100 − 48) / 2 =
     * 26 and topPadding (50 − 48) / 2 = 1.
     */
    private static BitMatrix scaleMatrix(ByteMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // The output sides are never smaller than the symbol, so multiple is at least 1.
        int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

        BitMatrix output;

        // remove padding if requested width or height are too small
        if (height < matrixHeight || width < matrixWidth) {
            // If either requested side is too small, the output is exactly the symbol size. For
            // example, 10×50 for a 12×12 symbol gives multiple min(1, 4) = 1 and a 12×12 result
            // that ignores the requested height.
            leftPadding = 0;
            topPadding = 0;
            output = new BitMatrix(matrixWidth, matrixHeight);
        } else {
            output = new BitMatrix(width, height);
        }

        output.clear();

        // Each module becomes a multiple×multiple block starting from the padded origin. A byte
        // value of 1 marks a dark module.
        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

}
