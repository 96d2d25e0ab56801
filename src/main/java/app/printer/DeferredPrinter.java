/*
 * Stands in for a printer whose command language is not yet known. A connector thread waits for
 * the port to answer while a timer writes one language probe every 1.5 seconds. When the port
 * answers, the connector chooses a concrete Printer as the delegate based on how many probes have
 * been sent. Until then, sinks record each call and replay the recording on the delegate's sink at
 * flush. Once a delegate exists, openSink and openConnection go straight to it. The delegate,
 * retryCount and statusBuffer are shared by the connector thread, the timer thread and the sinks.
 */
package app.printer;

import android.graphics.Bitmap;

import port.PrinterPort;
import printing.BarcodeType;
import printing.ErrorCorrectionLevel;
import printing.HriPlacement;
import printing.PrinterLanguage;
import printing.TextAlignment;
import web.snapshot.NamedThreadFactory;
import web.snapshot.ResultWaiter;
import web.snapshot.TaskQueueExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeferredPrinter implements Printer
{
	/**
	 * Null until PrinterConnector.run assigns it, and assigned only there.
	 */
	private Printer delegate;
	private byte[] statusBuffer = new byte[100];
	/**
	 * Counts the probes written so far; run reads it to tell which probe the port answered.
	 */
	private int retryCount;
	
	@Override
	public CommandSink openSink(final PrinterPort port)
	{
		return delegate != null
				? delegate.openSink(port)
				: new DeferredCommandSink(port);
	}
	
	@Override
	public Connection openConnection(final PrinterPort port)
	{
		return delegate != null
				? delegate.openConnection(port)
				: new PrinterConnector(port);
	}
	
	public class PrinterConnector
			extends Thread
			implements Connection
	{
		private PrinterPort port;
		private Connection connection;
		
		public PrinterConnector(final PrinterPort port)
		{
			this.port = port;
		}
		
		@Override
		public void open()
		{
			// run executes on this thread while the probe timer is set up through
			// TaskQueueExecutor.
			start();
			TaskQueueExecutor.getInstance().execute(this::startProbeTimer);
		}
		
		@Override
		public void close()
		{
			// Interrupting makes run skip opening the delegate's connection and makes
			// probeLanguage stop probing.
			interrupt();
			if (connection != null) connection.close();
		}
		
		@Override
		public void run()
		{
			try
			{
				// The bytes read are not examined; only the return of the read leads on to
				// choosing a delegate.
				port.read(statusBuffer);
				if (delegate == null)
				{
					// Maps the last probe sent to a printer: after the second (TSC) probe an
					// answer gives TscPrinter, after the third NoOpPrinter. An answer before any
					// probe, or after more than three, gives DirectPrinter.
					delegate = retryCount == 1 ? new DirectPrinter()
							: retryCount == 2 ? new TscPrinter()
							: retryCount == 3 ? new NoOpPrinter()
							: new DirectPrinter();
				}
				if (!isInterrupted())
				{
					connection = delegate.openConnection(port);
					connection.open();
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		
		private void startProbeTimer()
		{
			final NamedThreadFactory threadFactory = new NamedThreadFactory("Timer");
			final ScheduledExecutorService regularTaskExecutor
					= new ScheduledThreadPoolExecutor(1, threadFactory);
			// The first probe runs 1500 ms after scheduling and then every 1500 ms on the
			// executor's single thread.
			regularTaskExecutor.scheduleAtFixedRate(
					threadFactory.newThread(() -> probeLanguage(regularTaskExecutor)),
					1500, 1500, TimeUnit.MILLISECONDS);
		}
		
		private void probeLanguage(final ScheduledExecutorService executor)
		{
			// After three unanswered probes, closes the port and this connector, then stops the
			// timer.
			if (retryCount > 3)
			{
				if (delegate == null)
				{
					port.close();
					close();
				}
				executor.shutdown();
			}
			// isInterrupted reads this connector's flag, not the timer thread's, so a close from
			// either side stops probing.
			if (delegate == null && !isInterrupted())
			{
				retryCount++;
				try
				{
					switch (retryCount)
					{
						case 1: /* start test with direct print control */
							port.write(PrinterLanguage.ESC.getCommandBytes());
							break;
						case 2: /* test with TSC printer */
							port.write(PrinterLanguage.TSC.getCommandBytes());
							break;
						case 3: /* test with CPCL printer */
							port.write(PrinterLanguage.CPCL.getCommandBytes());
							break;
						default:
							break;
					}
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (!executor.isShutdown())
			{
				executor.shutdown();
			}
		}
	}
	
	/**
	 * One recorded sink call, replayed later against a real sink.
	 */
	private interface DeferredCommand
	{
		void apply(CommandSink sink);
	}
	
	/**
	 * Records every call except flush; nothing reaches the port before flush.
	 */
	public class DeferredCommandSink implements CommandSink
	{
		private PrinterPort port;
		private List<DeferredCommand> queue;
		
		private DeferredCommandSink(final PrinterPort port)
		{
			this.port = port;
			queue = new ArrayList<>();
		}
		
		@Override
		public void printText(final String text)
		{
			queue.add(sink -> applyText(text, sink));
		}
		
		private static void applyText(final String text, final CommandSink sink)
		{
			sink.printText(text);
		}
		
		@Override
		public void printImage(final Bitmap image, final int width)
		{
			queue.add(sink -> applyImage(image, width, sink));
		}
		
		private static void applyImage(final Bitmap image, final int width, final CommandSink sink)
		{
			sink.printImage(image, width);
		}
		
		@Override
		public void writeByte(final byte b)
		{
			queue.add(sink -> applyWrite(b, sink));
		}
		
		private static void applyWrite(final byte b, final CommandSink sink)
		{
			sink.writeByte(b);
		}
		
		@Override
		public void setScale(final byte width, final byte height)
		{
			queue.add(sink -> applyScale(width, height, sink));
		}
		
		private static void applyScale(
				final byte width, final byte height, final CommandSink sink)
		{
			sink.setScale(width, height);
		}
		
		@Override
		public void setAlignment(final TextAlignment alignment)
		{
			queue.add(sink -> applyAlignment(alignment, sink));
		}
		
		private static void applyAlignment(final TextAlignment alignment, final CommandSink sink)
		{
			sink.setAlignment(alignment);
		}
		
		@Override
		public void initialize()
		{
			queue.add(DeferredCommandSink::applyInit);
		}
		
		private static void applyInit(final CommandSink sink)
		{
			sink.initialize();
		}
		
		@Override
		public void printBarcode(
				final String value, final BarcodeType format,
				final byte width, final byte height, final HriPlacement placement)
		{
			queue.add(sink -> applyBarcode(value, format, width, height, placement, sink));
		}
		
		private static void applyBarcode(
				final String value,
				final BarcodeType format,
				final byte width,
				final byte height,
				final HriPlacement placement,
				final CommandSink sink)
		{
			sink.printBarcode(value, format, width, height, placement);
		}
		
		@Override
		public void printQrCode(
				final String content, final byte size, final ErrorCorrectionLevel correction)
		{
			queue.add(sink -> applyQrCode(content, size, correction, sink));
		}
		
		private static void applyQrCode(
				final String content,
				final byte size,
				final ErrorCorrectionLevel correction,
				final CommandSink sink)
		{
			sink.printQrCode(content, size, correction);
		}
		
		@Override
		public void cutPaper()
		{
			queue.add(DeferredCommandSink::applyCut);
		}
		
		private static void applyCut(final CommandSink sink)
		{
			sink.cutPaper();
		}
		
		@Override
		public void setDefaultFont()
		{
			queue.add(DeferredCommandSink::applyFont);
		}
		
		private static void applyFont(final CommandSink sink)
		{
			sink.setDefaultFont();
		}
		
		@Override
		public void resetState()
		{
			queue.add(DeferredCommandSink::applyReset);
		}
		
		private static void applyReset(final CommandSink sink)
		{
			sink.resetState();
		}
		
		@Override
		public int flush()
				throws IOException
		{
			// Gives the connector up to 5000 ms to choose a delegate; if none exists afterwards,
			// flush fails with IOException.
			ResultWaiter.waitFor(this::getDelegate, 5000);
			if (delegate == null) throw new IOException();
			final CommandSink sink = delegate.openSink(port);
			// Replays in recording order. The queue is never cleared, so a second flush sends
			// everything again.
			for (final DeferredCommand command : queue)
			{
				command.apply(sink);
			}
			return sink.flush();
		}
		
		private Printer getDelegate() { return delegate; }
		
		@Override
		public void clearBuffer()
		{
			queue.add(DeferredCommandSink::applyClear);
		}
		
		private static void applyClear(final CommandSink sink)
		{
			sink.clearBuffer();
		}
	}
}
