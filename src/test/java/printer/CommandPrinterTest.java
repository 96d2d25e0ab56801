/*
 * Sends a CommandList through a CommandPrinter over a NetworkPort to a loopback socket that acts
 * as the printer, and checks the exact ESC/POS bytes it receives. The printer thread records every
 * byte until the connection closes and answers the paper-status query. The required order is:
 * start the listener, build the printer, execute, disconnect, then join before comparing.
 */
package printer;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import app.printer.DirectPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import port.NetworkPort;
import printing.BarcodeType;
import printing.HriPlacement;
import printing.TextAlignment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandPrinterTest {

    @Test
    public void commandListReachesANetworkPrinterAsEscPos() throws Exception {
        // Port 0 picks a free port; a backlog of 1 covers the single connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread printer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    // p1 and p2 keep the two previous bytes, so the three-byte sequence GS r 1 is
                    // spotted as it streams in.
                    for (int b, p1 = -1, p2 = -1; (b = in.read()) != -1; p2 = p1, p1 = b) {
                        received.write(b);
                        if (p2 == 29 && p1 == 'r' && b == 1) s.getOutputStream().write(0x12); // status: paper present
                    }
                } catch (IOException ignored) {
                }
            });
            printer.start();

            CommandPrinter escPrinter = new CommandPrinter.Builder(RuntimeEnvironment.getApplication())
                    .setConnection(new NetworkPort("127.0.0.1", server.getLocalPort()))
                    .setProtocol(new DirectPrinter())
                    .setCutMode((byte) 0)
                    .build();
            escPrinter.execute(new CommandList()
                    .align(TextAlignment.CENTER)
                    .text("TOTAL 12.50")
                    .line()
                    .barcode("12345", BarcodeType.CODE39, (byte) 40, (byte) 2, HriPlacement.BOTTOM)
                    .cutPaper());
            // Disconnecting closes the socket, which makes read return -1 and lets the printer
            // thread finish.
            escPrinter.disconnect();
            // The join makes the thread's writes to received visible here; the 5 s bound keeps a
            // stalled connection from hanging the test.
            printer.join(5000);

            // ESC a 1 centres, then the text and LF; GS w 2 and GS h 40 set module width and bar
            // height, GS H 2 puts the readable text below, and GS k 69 5 prints Code 39 "12345",
            // then LF. GS V 1 cuts, and GS r 1 asks for the paper status last.
            assertArrayEquals(new byte[] {
                    27, 'a', 1, 'T', 'O', 'T', 'A', 'L', ' ', '1', '2', '.', '5', '0', 10,
                    29, 'w', 2, 29, 'h', 40, 29, 'H', 2, 29, 'k', 69, 5, '1', '2', '3', '4', '5', 10,
                    29, 'V', 1,
                    29, 'r', 1}, received.toByteArray());
        }
    }
}
