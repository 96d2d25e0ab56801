/*
 * Drives a printer through the port and protocol held by PrinterBase. connect opens the port,
 * starts a protocol session and broadcasts the resulting status. disconnect closes the session
 * before the port. execute connects on demand, translates a CommandList into calls on a sink
 * opened from the protocol, then flushes it and reports success and bytes written. All three
 * operations synchronize on the printer, so none of them runs alongside another on the same
 * instance.
 */
package printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.printer.Printer;

import port.NetworkPort;

import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.PrinterStatus;
import printing.TextAlignment;

import java.io.IOException;

import web.snapshot.HtmlBitmapRenderer;

public class CommandPrinter extends PrinterBase {

    private CommandPrinter(Builder builder) {
        super(builder);
    }

    @Override
    public synchronized void connect() {
        // Returns without broadcasting when the port already reports connected.
        if (this.isConnected()) return;

        // Only network ports receive the configured timeout.
        if (this.connection instanceof NetworkPort) {
            ((NetworkPort) this.connection).setTimeout(this.timeout);
        }
        this.broadcastStatus(PrinterStatus.CONNECTING);
        this.connection.connect();

        PrinterStatus printerStatus;
        if (this.isConnected()) {
            activeSession = this.protocol.openConnection(this);
            activeSession.open();
            printerStatus = PrinterStatus.CONNECTED;
        } else {
            // A single retry. If this also fails, CONNECT_TIMEOUT is broadcast and no session is
            // opened.
            this.connection.connect();
            if (this.isConnected()) {
                activeSession = this.protocol.openConnection(this);
                activeSession.open();
                printerStatus = PrinterStatus.CONNECTED;
            } else {
                printerStatus = PrinterStatus.CONNECT_TIMEOUT;
            }
        }
        this.broadcastStatus(printerStatus);
    }

    /**
     * Opened on each successful connect, then closed and cleared by disconnect. execute writes
     * through a separate sink and does not use it.
     */
    private Printer.Connection activeSession;

    @Override
    public synchronized void disconnect() {
        if (activeSession != null) {
            activeSession.close();
            activeSession = null;
        }
        // DISCONNECTED is broadcast only while the port is still connected, before it is closed.
        if (this.isConnected()) {
            this.broadcastStatus(PrinterStatus.DISCONNECTED);
        }
        this.connection.disconnect();
    }

    public synchronized PrintResult execute(CommandList commandList) {
        // Connects on demand. If that fails, the job is skipped and reported as unsuccessful with
        // zero bytes.
        if (!this.isConnected()) this.connect();
        if (!this.isConnected()) return new PrintResult(false, 0);
        boolean success = false;
        int byteCount;
        try {
            Printer.CommandSink cs = this.protocol.openSink(this);
            // Commands run in list order, and names without a case are ignored. Arguments are cast
            // to the types each case expects. Only IOException is caught, so a mismatched argument
            // type propagates out of execute.
            for (CommandList.Command command : commandList.commands()) {
                switch (command.name()) {
                    case "command_cut_paper" -> {
                        // A positive cutMode byte is sent just before the cut; zero or negative
                        // sends only the cut.
                        if (this.cutMode > 0) cs.writeByte(this.cutMode);
                        cs.cutPaper();
                    }
                    case "command_align" -> cs.setAlignment((TextAlignment) command.arg1());
                    case "command_image" -> {
                        Object imageData = command.arg1();
                        Bitmap image = null;
                        // Accepts a Base64 string or a Bitmap; any other type passes a null image
                        // on.
                        if (imageData instanceof String) {
                            byte[] decoded = Base64.decode((String) imageData, Base64.DEFAULT);
                            image = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                        } else if (imageData instanceof Bitmap) {
                            image = (Bitmap) imageData;
                        }
                        cs.printImage(image, this.width);
                        cs.clearBuffer();
                    }
                    case "command_html" -> {
                        // Rendered to a bitmap at the configured width, then printed like an
                        // image.
                        Bitmap image = HtmlBitmapRenderer.renderHtmlToBitmap(this.context, (String) command.arg1(), this.width);
                        cs.printImage(image, this.width);
                        cs.clearBuffer();
                    }
                    case "command_text" -> cs.printText((String) command.arg1());
                    case "command_line" -> cs.resetState();
                    case "command_lines" -> cs.writeByte((Byte) command.arg1());
                    case "command_barcode" -> {
                        cs.printBarcode((String) command.arg1(), (BarcodeType) command.arg2(), (Byte) command.arg3(), (Byte) command.arg4(), (HriPlacement) command.arg5());
                        cs.clearBuffer();
                    }
                    case "command_qrcode" -> {
                        cs.printQrCode((String) command.arg1(), (Byte) command.arg2(), (ErrorCorrectionLevel) command.arg3());
                        cs.clearBuffer();
                    }
                    case "command_init" -> cs.initialize();
                    case "command_beep" -> cs.beep((Byte) command.arg1(), (Byte) command.arg2());
                    case "command_open_drawer" -> cs.openCashBox();
                }
            }
            // flush supplies the reported byte count. An IOException at any step yields success
            // false and count 0.
            byteCount = cs.flush();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            byteCount = 0;
        }
        return new PrintResult(success, byteCount);
    }

    public static class Builder extends PrinterBase.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public CommandPrinter build() {
            return new CommandPrinter(this);
        }
    }
}
