/*
 * Accepts every printer call and does nothing with it; DeferredPrinter chooses it when the port
 * answers its third probe. The port is ignored, flush reports 0 bytes, and open and close start
 * and stop nothing.
 */
package app.printer;

import android.graphics.Bitmap;

import port.PrinterPort;
import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.TextAlignment;

public class NoOpPrinter implements Printer
{
	@Override
	public NoOpConnection openConnection(final PrinterPort port)
	{
		return new NoOpConnection(port);
	}
	
	@Override
	public NoOpCommandSink openSink(final PrinterPort port)
	{
		return new NoOpCommandSink(port);
	}
	
	/**
	 * Starts no reader, so nothing is ever read from the port.
	 */
	public static class NoOpConnection implements Connection
	{
		private NoOpConnection(final PrinterPort port) {}
		
		@Override
		public void open() {}
		
		@Override
		public void close() {}
	}
	
	/**
	 * Drops every command; nothing is buffered or written.
	 */
	public static class NoOpCommandSink implements CommandSink
	{
		private NoOpCommandSink(final PrinterPort port) {}
		
		@Override
		public void printText(final String text) {}
		
		@Override
		public void printImage(final Bitmap image, final int width) {}
		
		@Override
		public void writeByte(final byte b) {}
		
		@Override
		public void setScale(final byte width, final byte height) {}
		
		@Override
		public void setAlignment(final TextAlignment alignment) {}
		
		@Override
		public void initialize() {}
		
		@Override
		public void printBarcode(
				final String value, final BarcodeType type,
				final byte width, final byte height, final HriPlacement placement) {}
		
		@Override
		public void printQrCode(
				final String content, final byte size, final ErrorCorrectionLevel correction) {}
		
		@Override
		public void cutPaper() {}
		
		@Override
		public void setDefaultFont() {}
		
		@Override
		public void resetState() {}
		
		/**
		 * Reports that no bytes were written.
		 */
		@Override
		public int flush() { return 0; }
		
		@Override
		public void clearBuffer() {}
	}
}
