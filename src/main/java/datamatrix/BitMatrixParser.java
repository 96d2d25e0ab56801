/*
 * Reads the data codewords out of a sampled Data Matrix module grid. The constructor checks the
 * grid height, looks up the Version from the height and width, and strips each data region's
 * border into mappingMatrix. It then allocates readMask with the same size. readCodewords walks
 * mappingMatrix along alternating diagonals, with four special corner patterns, and packs each
 * group of eight modules into one byte. Every module visit goes through readModule, which wraps
 * coordinates that fall off the top or left edge and marks the module in readMask, so later
 * anchors that were already consumed are skipped. readMask is never cleared, so it holds every
 * read this parser has made.
 */
package datamatrix;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;

final class BitMatrixParser {
    /**
     * Symbol geometry found from the sampled size; it supplies the region sizes and the expected
     * codeword total.
     */
    private final Version version;
    /**
     * Data modules only, with the regions packed edge to edge without their borders; every
     * codeword read indexes this matrix.
     */
    private final BitMatrix mappingMatrix;
    /**
     * Same size as mappingMatrix; a set bit means that module has already been consumed by some
     * codeword.
     */
    private final BitMatrix readMask;

    BitMatrixParser(final BitMatrix bitMatrix) throws FormatException {
        final int dimension = bitMatrix.getHeight();
        // Only the height is checked here: 10 passes, while 9 (odd) and 146 (too large) throw
        // FormatException; the width is only passed on to the Version lookup.
        if (dimension < 8 || dimension > 144 || (dimension & 0x1) != 0x0) {
            throw FormatException.getFormatInstance();
        }
        // Order matters: extractMatrix reads this.version, and readMask needs the extracted
        // matrix's size.
        this.version = readVersion(bitMatrix);
        this.mappingMatrix = this.extractMatrix(bitMatrix);
        this.readMask = new BitMatrix(this.mappingMatrix.getWidth(), this.mappingMatrix.getHeight());
    }

    // copies every data region without its one-module border into a single matrix
    private BitMatrix extractMatrix(final BitMatrix bitMatrix) {
        final int symbolSizeRows = this.version.getSymbolSizeRows();
        final int symbolSizeColumns = this.version.getSymbolSizeColumns();
        // Only the height is compared with the version, and a mismatch raises
        // IllegalArgumentException rather than FormatException.
        if (bitMatrix.getHeight() != symbolSizeRows) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
        }
        final int regionRows = this.version.getDataRegionSizeRows();
        final int regionColumns = this.version.getDataRegionSizeColumns();
        // Region counts come from plain division of the symbol size by the region size, because
        // each region takes its data size plus two border modules. Example: a 10-row symbol with
        // 8-row regions gives 10/8 = 1.
        final int regionCountRows = symbolSizeRows / regionRows;
        final int regionCountColumns = symbolSizeColumns / regionColumns;
        final BitMatrix extracted = new BitMatrix(regionCountColumns * regionColumns, regionCountRows * regionRows);
        for (int i = 0; i < regionCountRows; ++i) {
            final int rowOffset = i * regionRows;
            for (int j = 0; j < regionCountColumns; ++j) {
                final int columnOffset = j * regionColumns;
                for (int k = 0; k < regionRows; ++k) {
                    // The source row skips this region's top border row plus both border rows of
                    // every region above it. Example: with 8-row regions, i=1 and k=0 read row
                    // 10*1+1 = 11 and write row 8.
                    final int readRow = (regionRows + 2) * i + 1 + k;
                    final int writeRow = rowOffset + k;
                    for (int m = 0; m < regionColumns; ++m) {
                        // Only set modules are copied, since a new BitMatrix starts all clear;
                        // columns skip borders in the same way as rows.
                        if (bitMatrix.get((regionColumns + 2) * j + 1 + m, readRow)) {
                            extracted.set(columnOffset + m, writeRow);
                        }
                    }
                }
            }
        }
        return extracted;
    }

    /**
     * Packs eight fixed modules most significant bit first, so (numRows-1, 0) becomes bit 7. Three
     * come from the left end of the bottom row, two from the right end of the top row, and three
     * from rows 1 to 3 of the last column.
     */
    private int readCornerOne(final int numRows, final int numColumns) {
        int codeword = readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
        codeword = (codeword << 1 | (readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0));
        return codeword;
    }

    /**
     * Three modules come from the last three rows of column 0, four from the last four columns of
     * the top row, and one from row 1 of the last column, packed with bit 7 first.
     */
    private int readCornerTwo(final int numRows, final int numColumns) {
        int codeword = readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
        codeword = (codeword << 1 | (readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0));
        return codeword;
    }

    /**
     * Takes both bottom corners, then the last three columns of row 0 and then of row 1, packed
     * with bit 7 first.
     */
    private int readCornerThree(final int numRows, final int numColumns) {
        int codeword = readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
        codeword = (codeword << 1 | (readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0));
        return codeword;
    }

    /**
     * Takes the last three rows of column 0, the last two columns of row 0, and rows 1 to 3 of the
     * last column, packed with bit 7 first.
     */
    private int readCornerFour(final int numRows, final int numColumns) {
        int codeword = readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
        codeword = (codeword << 1 | (readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0));
        return codeword;
    }

    /**
     * Returns the wrapped module and records it in readMask. A negative row gets numRows added and
     * shifts the column by 4 - ((numRows + 4) & 7). Example: numRows 10 gives 14 & 7 = 6, so row
     * -1 becomes 9 and the column moves by -2; numRows 8 gives a shift of 0. The row wrap runs
     * first, so a column it pushes below zero is wrapped by the second check.
     */
    private boolean readModule(int row, int column, final int numRows, final int numColumns) {
        // coordinates beyond the top or left edge wrap around to the opposite side
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 0x7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 0x7);
        }
        this.readMask.set(column, row);
        return this.mappingMatrix.get(column, row);
    }

    /**
     * Returns a whole 8-bit codeword from the 3×3 block ending at the anchor (row, column), minus
     * its top-right module (row-2, column). Bit 7 comes from (row-2, column-2) and bit 0 from the
     * anchor itself.
     */
    private int readCodewordBit(final int row, final int column, final int numRows, final int numColumns) {
        int codeword = readModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0;
        codeword = (codeword << 1 | (readModule(row - 2, column - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row - 1, column - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row - 1, column - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row - 1, column, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row, column - 2, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row, column - 1, numRows, numColumns) ? 1 : 0));
        codeword = (codeword << 1 | (readModule(row, column, numRows, numColumns) ? 1 : 0));
        return codeword;
    }

    private static Version readVersion(final BitMatrix bitMatrix) throws FormatException {
        return Version.getVersionForDimensions(bitMatrix.getHeight(), bitMatrix.getWidth());
    }

    Version getVersion() {
        return this.version;
    }

    /**
     * Fills one byte per codeword in placement order. Starting at row 4, column 0, each outer pass
     * either emits a corner codeword, when the position and column count match that corner's case,
     * or sweeps one diagonal up-right and the next down-left. A sweep reads a codeword at every
     * in-bounds anchor that readMask has not yet marked.
     */
    byte[] readCodewords() throws FormatException {
        final byte[] result = new byte[this.version.getTotalCodewords()];
        final int numRows = this.mappingMatrix.getHeight();
        final int numColumns = this.mappingMatrix.getWidth();
        int row = 4;
        int column = 0;
        int resultOffset = 0;
        boolean cornerOneRead = false;
        boolean cornerTwoRead = false;
        boolean cornerThreeRead = false;
        boolean cornerFourRead = false;
        do {
            // The column count picks which corners can occur: 10 columns (10 & 3 = 2) allow corner
            // two, 12 (12 & 7 = 4) allow corner four, 16 (16 & 7 = 0) allow corner three; corner
            // one is tried for every size. Each flag limits its corner to one read.
            if (row == numRows && column == 0 && !cornerOneRead) {
                // The byte cast keeps the low 8 bits, so a codeword of 200 is stored as -56.
                result[resultOffset++] = (byte) this.readCornerOne(numRows, numColumns);
                // The step matches one sweep step, so the next pass continues along the same
                // diagonal.
                row -= 2;
                column += 2;
                cornerOneRead = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 0x3) != 0x0 && !cornerTwoRead) {
                result[resultOffset++] = (byte) this.readCornerTwo(numRows, numColumns);
                row -= 2;
                column += 2;
                cornerTwoRead = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 0x7) == 0x0 && !cornerThreeRead) {
                result[resultOffset++] = (byte) this.readCornerThree(numRows, numColumns);
                row -= 2;
                column += 2;
                cornerThreeRead = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 0x7) == 0x4 && !cornerFourRead) {
                result[resultOffset++] = (byte) this.readCornerFour(numRows, numColumns);
                row -= 2;
                column += 2;
                cornerFourRead = true;
            } else {
                // diagonal sweep up and to the right
                do {
                    // Anchors below the last row or left of column 0 are stepped over without a
                    // read, so a diagonal may start outside the matrix and then enter it.
                    if (row < numRows && column >= 0 && !this.readMask.get(column, row)) {
                        result[resultOffset++] = (byte) this.readCodewordBit(row, column, numRows, numColumns);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Moves from the end of the up-right diagonal to the start of the next one, one
                // row down and three columns right.
                ++row;
                column += 3;
                // diagonal sweep down and to the left
                do {
                    if (row >= 0 && column < numColumns && !this.readMask.get(column, row)) {
                        result[resultOffset++] = (byte) this.readCodewordBit(row, column, numRows, numColumns);
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                // Moves to the start of the next up-right diagonal, three rows down and one column
                // right.
                row += 3;
                ++column;
            }
        } while (row < numRows || column < numColumns);
        // Reaching here with fewer codewords than the version's total throws FormatException.
        if (resultOffset != this.version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }
        return result;
    }
}
