// A stand-in for the ESC/POS printer library's command builder (the library is not served); not the real thing.
package command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Collects ESC/POS command bytes; toBytes() hands them out.
 */
public class CommandBuilder {

    public enum BuilderAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum HriPosition {
        NO_PRINT, ABOVE, BELOW, ABOVE_AND_BELOW
    }

    private static final int ESC = 0x1B;
    private static final int GS = 0x1D;
    /** The printers' default code page (PC437). */
    private static final Charset TEXT = Charset.forName("IBM437");

    private final Vector<Byte> bytes = new Vector<>();

    private void add(int... values) {
        for (int v : values) bytes.add((byte) v);
    }

    private void add(byte[] values) {
        for (byte v : values) bytes.add(v);
    }

    public void addText(String text) {
        add(text.getBytes(TEXT));
    }

    public void writeByte(byte b) {
        bytes.add(b);
    }

    /** ESC @: back to the printer's default modes. */
    public void initialize() {
        add(ESC, '@');
    }

    /** GS !: character magnification, 1 to 8 in each direction. */
    public void setScale(byte width, byte height) {
        add(GS, '!', ((width - 1) & 7) << 4 | ((height - 1) & 7));
    }

    public void setAlignment(BuilderAlignment alignment) {
        add(ESC, 'a', alignment.ordinal());
    }

    /** ESC M selects the font; ESC/POS fonts have fixed cells, so width and height are not sent. */
    public void setFont(CommandConstants.FontId font, byte width, byte height) {
        add(ESC, 'M', font.ordinal());
    }

    /** LF: prints the line buffer and starts a new line. */
    public void reset() {
        add(0x0A);
    }

    /** GS V 1: partial cut. */
    public void cut() {
        add(GS, 'V', 1);
    }

    public void setHriPosition(HriPosition position) {
        add(GS, 'H', position.ordinal());
    }

    /** GS w: module width, 2 to 6. */
    public void setBarcodeWidth(byte width) {
        add(GS, 'w', width);
    }

    /** GS h: bar height in dots. */
    public void setBarcodeHeight(byte height) {
        add(GS, 'h', height);
    }

    public void addUpca(String value) {
        addBarcode(65, value);
    }

    public void addUpce(String value) {
        addBarcode(66, value);
    }

    public void addEan13(String value) {
        addBarcode(67, value);
    }

    public void addEan8(String value) {
        addBarcode(68, value);
    }

    public void addCode39(String value) {
        addBarcode(69, value);
    }

    public void addItf(String value) {
        addBarcode(70, value);
    }

    public void addCodabar(String value) {
        addBarcode(71, value);
    }

    public void addCode93(String value) {
        addBarcode(72, value);
    }

    /** The data must start with a code set selector ({A, {B or {C). */
    public void addCode128(String value) {
        addBarcode(73, value);
    }

    /** GS k m n d1..dn. */
    private void addBarcode(int system, String value) {
        byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
        add(GS, 'k', system, data.length);
        add(data);
    }

    public String encodeCode128B(String value) {
        return "{B" + value.replace("{", "{{");
    }

    /** Code set C packs two digits in one character; anything else is left to code set B. */
    public String encodeCode128C(String value) {
        if (value.length() % 2 != 0 || !value.matches("[0-9]*")) return encodeCode128B(value);
        StringBuilder sb = new StringBuilder("{C");
        for (int i = 0; i < value.length(); i += 2) {
            sb.append((char) Integer.parseInt(value.substring(i, i + 2)));
        }
        return sb.toString();
    }

    /** GS ( k, function 169: 48 to 51 for L, M, Q, H. */
    public void setErrorCorrectionLevel(byte level) {
        add(GS, '(', 'k', 3, 0, 49, 69, level);
    }

    /** GS ( k, function 167: module size in dots. */
    public void setModuleSize(byte size) {
        add(GS, '(', 'k', 3, 0, 49, 67, size);
    }

    /** GS ( k, function 180: stores the QR code's data. */
    public void addQrData(String content) {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        int len = data.length + 3;
        add(GS, '(', 'k', len & 0xFF, len >> 8 & 0xFF, 49, 80, 48);
        add(data);
    }

    /** GS ( k, function 181: prints the stored QR code. */
    public void finishQrCode() {
        add(GS, '(', 'k', 3, 0, 49, 81, 48);
    }

    /** GS v 0: the image scaled to width dots, one bit a dot (dark = 1). */
    public void addImage(Bitmap image, int width, int mode) {
        if (image == null || width <= 0) return;
        int height = Math.max(1, image.getHeight() * width / image.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        int rowBytes = (width + 7) / 8;
        add(GS, 'v', '0', mode, rowBytes & 0xFF, rowBytes >> 8 & 0xFF, height & 0xFF, height >> 8 & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            scaled.getPixels(row, 0, width, 0, y, width, 1);
            for (int xb = 0; xb < rowBytes; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8 && xb * 8 + bit < width; bit++) {
                    if (isDark(row[xb * 8 + bit])) b |= 0x80 >> bit;
                }
                bytes.add((byte) b);
            }
        }
    }

    private static boolean isDark(int argb) {
        int luminance = ((argb >> 16 & 0xFF) * 299 + (argb >> 8 & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
        return argb >>> 24 > 127 && luminance < 128;
    }

    public Vector<Byte> toBytes() {
        return new Vector<>(bytes);
    }
}
