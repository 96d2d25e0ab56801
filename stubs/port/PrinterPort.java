// A stand-in for the ESC/POS printer library's port base class (the library is not served); not the real thing.
package port;

import printing.PrinterInfo;

import java.io.IOException;
import java.util.Vector;

/**
 * A byte channel to a printer: connect, read the printer's answers, write commands.
 */
public abstract class PrinterPort {

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract PrinterInfo getStatus();

    public abstract int read(byte[] buffer) throws IOException;

    public abstract void write(byte[] buffer, int off, int len) throws IOException;

    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    public void writeVector(Vector<Byte> bytes) throws IOException {
        byte[] buffer = new byte[bytes.size()];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = bytes.get(i);
        }
        write(buffer);
    }

    public void close() {
        disconnect();
    }
}
