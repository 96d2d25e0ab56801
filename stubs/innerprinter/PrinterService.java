/*
 * Stand-in for a built-in printer service (an AIDL interface of the device maker's SDK, not served
 * here). Not the real thing: it prints nothing and keeps, in PRINTED, the text it is asked to print,
 * one entry a call, so a run can read it.
 */
package innerprinter;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterService {
    /** The text, rows and barcodes asked for, in order. */
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    public static class Stub {
        /** As an AIDL stub: no service bound (a null binder) gives no printer. */
        public static PrinterService asInterface(IBinder binder) {
            return binder == null ? null : new PrinterService();
        }
    }

    public void setAlignment(int alignment, PrinterCallback callback) {
    }

    public void setTextSize(int size, PrinterCallback callback) {
    }

    public void feedLines(int lines, PrinterCallback callback) {
    }

    public void printText(String text, PrinterCallback callback) {
        PRINTED.add(text);
    }

    public void printRow(String[] columns, int[] widths, int[] alignments, PrinterCallback callback) {
        PRINTED.add(String.join(" | ", columns));
    }

    public void printBytes(byte[] bytes, PrinterCallback callback) {
    }

    public void printBarcode(String data, int symbology, int height, int width, int textPosition, PrinterCallback callback) {
        PRINTED.add("[barcode " + data + "]");
    }

    public void flush() {
    }
}
