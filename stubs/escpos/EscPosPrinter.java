/*
 * Stand-in for the static line printer of a built-in ESC/POS printer SDK (not served here). Not the
 * real thing: it prints nothing and keeps, in PRINTED, one entry a call (the text of a line, "" for a
 * new line, "[image WxH]" for an image), so a run can read what was printed.
 */
package escpos;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EscPosPrinter {
    /** The lines asked for, in order. */
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private EscPosPrinter() {
    }

    public static void printLine(String text, int size, int font, int spacing, int alignment, boolean bold, boolean underline) {
        PRINTED.add(text);
    }

    public static void newLine() {
        PRINTED.add("");
    }

    public static void printImage(Bitmap image) {
        PRINTED.add("[image " + image.getWidth() + "x" + image.getHeight() + "]");
    }
}
