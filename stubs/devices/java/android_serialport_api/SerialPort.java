// Stand-in for android_serialport_api.SerialPort (a JNI serial line) with the GC068 receipt printer at its other
// end. Nothing is opened: every byte written is kept in WRITTEN (ESC/POS commands and text, in order) where a test
// can read it, and the printer answers the status query ESC v (1B 76) with one status byte on the input stream
// (0 = ready; bit 0 no paper, bit 4 too hot: set status to model those). With missing set, the port can't be opened.
package android_serialport_api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {
    /** Everything written to any stand-in port, in order. */
    public static final ByteArrayOutputStream WRITTEN = new ByteArrayOutputStream();
    /** The printer's status byte, sent in reply to ESC v. */
    public static volatile int status = 0;
    /** No printer port on this board: opening one fails as a missing device does. */
    public static volatile boolean missing;

    private final LinkedBlockingQueue<Integer> replies = new LinkedBlockingQueue<>();
    private final OutputStream out = new OutputStream() {
        private int previous = -1;

        @Override
        public void write(int b) {
            b &= 0xFF;
            synchronized (WRITTEN) {
                WRITTEN.write(b);
            }
            if (previous == 0x1B && b == 0x76) replies.add(status & 0xFF);
            previous = b;
        }
    };

    private final InputStream in = new InputStream() {
        @Override
        public int read() throws IOException {
            try {
                return replies.take();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }

        /** Blocks for the first byte, then hands on what else is there. */
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) return 0;
            b[off] = (byte) read();
            int n = 1;
            Integer next;
            while (n < len && (next = replies.poll()) != null) b[off + n++] = (byte) (int) next;
            return n;
        }
    };

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (missing) throw new IOException("cannot open " + device);
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
