/*
 * Stand-in for a second vendor's receipt-printer service interface (an AIDL interface of an SDK that
 * is not served here). Not the real thing: it prints nothing and keeps, in PRINTED, the text it is
 * asked to print, one entry a call, so a run can read it.
 */
package srprinter;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SrPrinter {
    /** The text, rows and barcodes asked for, in order. */
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    public static class Stub {
        /** As an AIDL stub: no service bound (a null binder) gives no printer. */
        public static SrPrinter asInterface(IBinder binder) {
            return binder == null ? null : new SrPrinter();
        }
    }

    public void printText(String text) {
        PRINTED.add(text);
    }

    public void setTextSize(int size) {
    }

    public void setBold(boolean bold) {
    }

    public void setAlignment(int alignment) {
    }

    public void printRow(String[] columns, int[] weights, int[] alignments) {
        PRINTED.add(String.join(" | ", columns));
    }

    public void feedLines(int lines) {
    }

    public void printBarcode(String data, int symbology, int height, int width) {
        PRINTED.add("[barcode " + data + "]");
    }
}
