// A stand-in for the ESC/POS printer library's TCP port (the library is not served); not the real thing.
package port;

import printing.PrinterInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A printer reached over TCP (raw port, usually 9100).
 */
public class NetworkPort extends PrinterPort {

    private final String host;
    private final int port;
    private int timeout = 6000;
    private Socket socket;

    public NetworkPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Connect timeout in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public synchronized void connect() {
        if (isConnected()) return;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeout);
            socket = s;
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized void disconnect() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    @Override
    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public PrinterInfo getStatus() {
        return new PrinterInfo("NET");
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        Socket s = socket;
        if (s == null) throw new IOException("not connected");
        return s.getInputStream().read(buffer);
    }

    @Override
    public void write(byte[] buffer, int off, int len) throws IOException {
        Socket s = socket;
        if (s == null) throw new IOException("not connected");
        s.getOutputStream().write(buffer, off, len);
        s.getOutputStream().flush();
    }
}
