/*
 * Stand-in for the accessor of a built-in ESC/POS printer SDK (not served here), which gives the
 * device's printer or null when there is none. Not the real thing: there is no printer unless a run
 * that plays a device with one sets it (setInstance); its lines then go to escpos.EscPosPrinter.
 */
package hardware;

public class PrinterHelper {
    private static volatile PrinterHelper instance;

    public static PrinterHelper getInstance() {
        return instance;
    }

    public static void setInstance(PrinterHelper printer) {
        instance = printer;
    }
}
