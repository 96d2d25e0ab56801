/*
 * Defines a printer as a factory for two objects bound to a port. The CommandSink collects print
 * commands until flush sends them. The Connection's open and close start and stop background work
 * on the same port. The default beep and openCashBox methods are built only from writeByte, so
 * every implementation supports them.
 */
package app.printer;

import android.graphics.Bitmap;

import port.PrinterPort;
import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.TextAlignment;

import java.io.IOException;

public interface Printer
{
	CommandSink openSink(PrinterPort port);
	
	Connection openConnection(PrinterPort port);
	
	interface Connection
	{
		void open();
		
		void close();
	}
	
	interface CommandSink
	{
		void printText(String text);
		
		void printImage(Bitmap image, int width);
		
		void writeByte(byte b);
		
		void setScale(byte width, byte height);
		
		void setAlignment(TextAlignment alignment);
		
		void initialize();
		
		void printBarcode(
				String value,
				BarcodeType format,
				byte width,
				byte height,
				HriPlacement textVisibility);
		
		void printQrCode(
				String content,
				byte moduleSize,
				ErrorCorrectionLevel correctionLevel);
		
		void cutPaper();
		
		void setDefaultFont();
		
		void resetState();
		
		/**
		 * Returns a count; DirectPrinter reports the bytes written and NoOpPrinter 0.
		 */
		int flush()
				throws IOException;
		
		void clearBuffer();
		
		/**
		 * ESC B n t: the buzzer sounds n times, t x 50 ms each.
		 */
		default void beep(byte times, byte duration)
		{
			// Going through writeByte keeps these bytes in order with other queued or buffered
			// commands.
			for (final byte b : new byte[] { 27, 66, times, duration }) writeByte(b);
		}
		
		/**
		 * ESC p 0 t1 t2: a pulse on drawer pin 2 opens the cash box.
		 */
		default void openCashBox()
		{
			// 250 exceeds the byte range, so the cast stores it as -6, which is sent as the
			// unsigned byte 250.
			for (final byte b : new byte[] { 27, 112, 0, 25, (byte) 250 }) writeByte(b);
		}
	}
}
