/*
 * Runs a printer driver whose connection is a background thread and whose command sink does
 * nothing. The thread keeps reading status bytes from a port and stores a decoded PrinterStatus in
 * the outer object's status field. openConnection and openSink each wrap the port in a new inner
 * object. The poller reads only after open() is called, and it stops on close() or on an I/O
 * error.
 */
package app.printer;

import android.graphics.Bitmap;

import port.PrinterPort;

import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.PrinterStatus;
import printing.TextAlignment;

import java.io.IOException;

import command.CommandConstants;

public class TscPrinter implements Printer {

    /**
     * Only StatusPoller.run() writes this field, and it stays null until the first pass of the
     * read loop sets it.
     */
    private PrinterStatus status;

    @Override
    public StatusPoller openConnection(PrinterPort port) {
        return new StatusPoller(port);
    }

    @Override
    public NoOpCommandSink openSink(PrinterPort port) {
        return new NoOpCommandSink(port);
    }

    public class StatusPoller extends Thread implements Connection {

        private PrinterPort printerPort;
        /**
         * Each pass decodes only the first byte of this buffer; the other 99 bytes are never
         * looked at.
         */
        private byte[] buffer = new byte[100];

        public StatusPoller(PrinterPort printerPort) {
            this.printerPort = printerPort;
        }

        @Override
        public void close() {
            // This sets the interrupt flag, and run() tests that flag only at the top of each loop
            // pass, between reads.
            interrupt();
        }

        @Override
        public void open() {
            // A thread can be started only once, so a second open() on the same poller throws
            // IllegalThreadStateException; openConnection hands out a fresh poller.
            start();
        }

        @Override
        public void run() {
            try {
                while(!isInterrupted()) {

                    // A failed read counts as normal; otherwise the first byte's lowest set bit picks the status.
                    if(printerPort.read(buffer) < 0)
                        status = PrinterStatus.NORMAL;
                    else {
                        // Example: 0x06 has bit 0 clear and bit 1 set, so it gives PAPER_ERROR and
                        // its 0x04 bit is not reported. Both 0x10 and 0x20 give FEEDING, and only
                        // a byte whose lowest set bit is 0x40 or 0x80 reaches UNKNOWN_ERROR.
                        if (buffer[0] == 0)
                            status = PrinterStatus.NORMAL;
                        else if ((buffer[0] & 1) > 0)
                            status = PrinterStatus.COVER_OPEN;
                        else if ((buffer[0] & 2) > 0)
                            status = PrinterStatus.PAPER_ERROR;
                        else if ((buffer[0] & 4) > 0)
                            status = PrinterStatus.PAPER_OUT;
                        else if ((buffer[0] & 8) > 0)
                            status = PrinterStatus.CARBON_OUT;
                        else if ((buffer[0] & 0x10) > 0)
                            status = PrinterStatus.FEEDING;
                        else if ((buffer[0] & 0x20) > 0)
                            status = PrinterStatus.FEEDING;
                        else
                            status = PrinterStatus.UNKNOWN_ERROR;
                    }
                }
            }
            catch(IOException exc) {
                // An I/O failure ends the loop and the thread, and status keeps whatever value it
                // last had.
                exc.printStackTrace();
            }
        }
    }

    /**
     * Every command method here has an empty body, so nothing printed through this sink reaches
     * the port.
     */
    public class NoOpCommandSink implements CommandSink {

        public NoOpCommandSink(PrinterPort printerPort) {
            new CommandConstants();
        }

        @Override
        public void initialize() {

        }

        @Override
        public void setScale(byte horizontalScale, byte verticalScale) {

        }

        @Override
        public void setAlignment(TextAlignment alignment) {

        }

        @Override
        public void resetState() {}

        @Override
        public void setDefaultFont() {}

        @Override
        public void printText(String arg) {}

        @Override
        public void printBarcode(String data, BarcodeType barcodeType, byte hriFont, byte barcodeHeight, HriPlacement hriPlacement) {}

        @Override
        public void printQrCode(String qr, byte size, ErrorCorrectionLevel errorCorrectionLevel) {}

        @Override
        public void printImage(Bitmap image, int widthPx) {}

        @Override
        public void writeByte(byte b) {}

        @Override
        public void clearBuffer() {}

        @Override
        public int flush() {
            // Nothing is ever buffered, so a flush reports 0 in every case.
            return 0;
        }

        @Override
        public void cutPaper() {}
    }
}
