/*
 * Drives printers that take direct byte commands. Sink calls are turned into builder commands, and
 * flush writes the built bytes, asks for a status report and waits up to 4 seconds. The connection
 * is a thread that keeps reading status bytes and decoding them into the shared status field,
 * which is what flush waits on.
 */
package app.printer;

import android.graphics.Bitmap;

import port.PrinterPort;
import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.PrinterStatus;
import printing.TextAlignment;
import web.snapshot.DebugLog;
import web.snapshot.ResultWaiter;
import command.CommandBuilder;
import command.CommandConstants;

import java.io.IOException;
import java.util.Vector;

public class DirectPrinter implements Printer
{
	/**
	 * Written by the reader thread and cleared by flush; the two meet only through this field.
	 */
	private PrinterStatus status;
	
	@Override
	public StatusReader openConnection(final PrinterPort port)
	{
		return new StatusReader(port);
	}
	
	@Override
	public DirectCommandSink openSink(final PrinterPort port)
	{
		return new DirectCommandSink(port);
	}
	
	/**
	 * Returns bit 4 of the byte as 0 or 1; 0x12 gives 1, 0x02 gives 0.
	 */
	private int extractFlag(final byte value)
	{
		return (byte) ((value & 0x10) >> 4);
	}
	
	public class StatusReader extends Thread implements Connection
	{
		private PrinterPort port;
		private byte[] statusBuffer = new byte[100];
		
		private StatusReader(final PrinterPort port)
		{
			this.port = port;
		}
		
		@Override
		public void open()
		{
			start();
		}
		
		@Override
		public void close()
		{
			interrupt();
		}
		
		@Override
		public void run()
		{
			try
			{
				// Reads and decodes status bytes until close interrupts the thread.
				while (!isInterrupted())
				{
					final int bytesRead = port.read(statusBuffer);
					DebugLog.d("READ", bytesRead + " / " + statusBuffer[0]);
					// Bit 4 selects one of two layouts. With it clear, bits 0-1 mean normal,
					// otherwise bits 2-3 mean paper out, else error. With it set, 0x04 means cover
					// open, 0x08 feeding, 0x20 paper out, 0x40 error, else normal. A negative read
					// count means normal in both. For example, 0x14 gives COVER_OPEN.
					status = extractFlag(statusBuffer[0]) == 0
							? bytesRead < 0 ? PrinterStatus.NORMAL
							: (statusBuffer[0] & 0x03) > 0 ? PrinterStatus.NORMAL
							: (statusBuffer[0] & 0x0C) > 0 ? PrinterStatus.PAPER_OUT
							: PrinterStatus.ERROR
							: bytesRead < 0 ? PrinterStatus.NORMAL
							: (statusBuffer[0] & 0x04) > 0 ? PrinterStatus.COVER_OPEN
							: (statusBuffer[0] & 0x08) > 0 ? PrinterStatus.FEEDING
							: (statusBuffer[0] & 0x20) > 0 ? PrinterStatus.PAPER_OUT
							: (statusBuffer[0] & 0x40) > 0 ? PrinterStatus.ERROR
							: PrinterStatus.NORMAL;
				}
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public class DirectCommandSink implements CommandSink
	{
		private PrinterPort port;
		private CommandBuilder builder;
		
		private DirectCommandSink(final PrinterPort port)
		{
			this.port = port;
			builder = new CommandBuilder();
		}
		
		@Override
		public void printText(final String text)
		{
			builder.addText(text);
		}
		
		@Override
		public void printImage(final Bitmap image, final int imageWidth)
		{
			builder.addImage(image, imageWidth, 0);
		}
		
		@Override
		public void writeByte(final byte b)
		{
			builder.writeByte(b);
		}
		
		@Override
		public void setScale(final byte width, final byte height)
		{
			builder.setScale(width, height);
		}
		
		@Override
		public void setAlignment(final TextAlignment alignment)
		{
			// Any alignment outside these three leaves the builder unchanged.
			switch (alignment)
			{
				case LEFT:
					builder.setAlignment(CommandBuilder.BuilderAlignment.LEFT);
					break;
				case CENTER:
					builder.setAlignment(CommandBuilder.BuilderAlignment.CENTER);
					break;
				case RIGHT:
					builder.setAlignment(CommandBuilder.BuilderAlignment.RIGHT);
					break;
				default:
					break;
			}
		}
		
		@Override
		public void initialize()
		{
			builder.initialize();
		}
		
		@Override
		public void printBarcode(
				final String value,
				final BarcodeType type,
				final byte width,
				final byte height,
				final HriPlacement placement)
		{
			// Width, height and text placement are set before the symbol is added so they apply to
			// it.
			builder.setBarcodeWidth(width);
			builder.setBarcodeHeight(height);
			switch (placement)
			{
				case NONE:
					builder.setHriPosition(CommandBuilder.HriPosition.NO_PRINT);
					break;
				case TOP:
					builder.setHriPosition(CommandBuilder.HriPosition.ABOVE);
					break;
				case BOTTOM:
					builder.setHriPosition(CommandBuilder.HriPosition.BELOW);
					break;
				case BOTH:
					builder.setHriPosition(CommandBuilder.HriPosition.ABOVE_AND_BELOW);
					break;
				default:
					break;
			}
			// Types not listed add no barcode.
			switch (type)
			{
				case UPCA:
					builder.addUpca(value);
					break;
				case UPCE:
					builder.addUpce(value);
					break;
				case EAN13:
					builder.addEan13(value);
					break;
				case EAN8:
					builder.addEan8(value);
					break;
				case CODE39:
					builder.addCode39(value);
					break;
				case ITF:
					builder.addItf(value);
					break;
				case CODABAR:
					builder.addCodabar(value);
					break;
				case CODE93:
					builder.addCode93(value);
					break;
				case CODE128:
					builder.addCode128(value);
					break;
				// CODE128A passes the value unchanged like CODE128; the B and C forms first
				// re-encode it through the builder.
				case CODE128A:
					builder.addCode128(value);
					break;
				case CODE128B:
					builder.addCode128(builder.encodeCode128B(value));
					break;
				case CODE128C:
					builder.addCode128(builder.encodeCode128C(value));
					break;
			}
		}
		
		@Override
		public void printQrCode(
				final String content,
				final byte size,
				final ErrorCorrectionLevel correctionLevel)
		{
			// Maps levels L, M, Q and H to bytes 48 to 51; size and level are set before the data,
			// and finishQrCode closes the symbol.
			switch (correctionLevel)
			{
				case L:
					builder.setErrorCorrectionLevel((byte) 48);
					break;
				case M:
					builder.setErrorCorrectionLevel((byte) 49);
					break;
				case Q:
					builder.setErrorCorrectionLevel((byte) 50);
					break;
				case H:
					builder.setErrorCorrectionLevel((byte) 51);
					break;
			}
			builder.setModuleSize(size);
			builder.addQrData(content);
			builder.finishQrCode();
		}
		
		@Override
		public void cutPaper()
		{
			builder.cut();
		}
		
		@Override
		public void setDefaultFont()
		{
			builder.setFont(CommandConstants.FontId.F2, (byte) 64, (byte) 80);
		}
		
		@Override
		public void resetState()
		{
			builder.reset();
		}
		
		@Override
		public int flush()
				throws IOException
		{
			final Vector<Byte> bytes = builder.toBytes();
			port.writeVector(bytes);
			// ask the printer to report its status
			port.write(new byte[] { 29, 114, 1 });
			// Cleared after the request so the wait only ends on a value the reader stores later.
			status = null;
			// wait until the status reader has received an answer
			ResultWaiter.waitFor(this::currentStatus, 4000);
			return bytes.size();
		}
		
		private PrinterStatus currentStatus() { return status; }
		
		@Override
		public void clearBuffer()
		{
			// Does the same as resetState.
			builder.reset();
		}
	}
}
