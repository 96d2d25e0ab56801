/*
 * Shared base for printers that wraps a PrinterPort and is itself a PrinterPort. The constructor
 * copies settings from the Builder and falls back to a DeferredPrinter protocol when none is set.
 * Status, connection state, reads and writes are delegated to the wrapped port. A read or write
 * failure calls the subclass's disconnect and then rethrows. broadcastStatus reports each status
 * change both as a system broadcast and to an optional listener.
 */
package printer;

import android.content.Context;
import android.content.Intent;

import app.printer.DeferredPrinter;
import app.printer.Printer;

import port.PrinterPort;

import printing.PaperWidth;
import printing.PrinterInfo;
import printing.PrinterStatus;

import java.io.IOException;

public abstract class PrinterBase extends PrinterPort {

    protected int printerId;
    protected String printerName;
    protected Context context;
    /**
     * Must be set through the builder, since every delegated call dereferences it.
     */
    protected PrinterPort connection;
    protected Printer protocol;
    protected StatusListener statusListener;
    protected int width;
    protected byte cutMode;
    protected int timeout;

    PrinterBase(Builder builder) {
        this.printerId = builder.printerId;
        this.printerName = builder.printerName;
        this.context = builder.context;
        this.connection = builder.connection;
        this.protocol = builder.protocol;
        this.statusListener = builder.statusListener;
        this.width = builder.width;
        this.cutMode = builder.cutMode;
        this.timeout = builder.timeout;
        if (this.protocol == null) this.protocol = new DeferredPrinter();
    }

    @Override
    public PrinterInfo getStatus() {
        return this.connection.getStatus();
    }

    @Override
    public boolean isConnected() {
        return this.connection.isConnected();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.connection.read(buffer);
        } catch (IOException e) {
            // Runs the subclass disconnect, which in CommandPrinter closes the session and the
            // port, before the caller sees the exception.
            this.disconnect();
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int off, int len) throws IOException {
        try {
            this.connection.write(buffer, off, len);
        } catch (IOException e) {
            this.disconnect();
            throw e;
        }
    }

    public int getPrinterId() {
        return this.printerId;
    }

    public String getPrinterName() {
        return this.printerName;
    }

    /**
     * Sends an Intent with action PRINTER_STATUS carrying the id, name, connection type, status
     * code and message, then notifies the listener if one is set. The connection type is read from
     * the port's status on each call.
     */
    protected void broadcastStatus(PrinterStatus printerStatus) {
        Intent intent = new Intent("PRINTER_STATUS");
        intent.putExtra("id", this.getPrinterId());
        intent.putExtra("name", this.getPrinterName());
        intent.putExtra("connectType", this.connection.getStatus().getConnectType());
        intent.putExtra("code", printerStatus.getCode());
        intent.putExtra("message", printerStatus.getMessage());
        this.context.sendBroadcast(intent);
        if (this.statusListener != null) {
            this.statusListener.onStatusChanged(printerStatus);
        }
    }

    public interface StatusListener {

        void onStatusChanged(PrinterStatus printerStatus);

    }

    /**
     * A self-typed builder, so chained setters return the concrete subclass. The unchecked casts
     * hold as long as each subclass passes itself as T, as CommandPrinter.Builder does.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {

        Context context;
        int printerId;
        String printerName;
        int width;
        byte cutMode;
        StatusListener statusListener;
        Printer protocol;
        PrinterPort connection;
        int readTimeout;
        int timeout;

        /**
         * Defaults are the WIDTH_80 paper value, cut mode 1, timeout 6000 and read timeout 4000.
         * The printer id stays 0, and the name, listener, protocol and connection stay null until
         * set.
         */
        Builder(Context context) {
            this.width = PaperWidth.WIDTH_80.value();
            this.cutMode = 1;
            this.timeout = 6000;
            this.readTimeout = 4000;
            this.context = context;
        }

        public T setProtocol(Printer protocol) {
            this.protocol = protocol;
            return (T) this;
        }

        public T setConnection(PrinterPort connection) {
            this.connection = connection;
            return (T) this;
        }

        public T setCutMode(byte cutMode) {
            this.cutMode = cutMode;
            return (T) this;
        }

        public T setPrinterId(int printerId) {
            this.printerId = printerId;
            return (T) this;
        }

        public T setStatusListener(StatusListener statusListener) {
            this.statusListener = statusListener;
            return (T) this;
        }

        public T setPrinterName(String printerName) {
            this.printerName = printerName;
            return (T) this;
        }

        public T setWidth(int width) {
            this.width = width;
            return (T) this;
        }

        public T setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return (T) this;
        }

        public T setTimeout(int timeout) {
            this.timeout = timeout;
            return (T) this;
        }
    }
}
