// Stand-in for the ODM board's serial line (com.cydaza.tty.TtyDevice, JNI in the vendor SDK). Nothing is attached:
// writes are kept in written, reads return what was queued in toRead (0 when nothing), -1 when the line is closed.
package com.cydaza.tty;

import java.io.ByteArrayOutputStream;

public class TtyDevice {
    public final ByteArrayOutputStream written = new ByteArrayOutputStream();
    public final ByteArrayOutputStream toRead = new ByteArrayOutputStream();
    private int readPos;
    private boolean open;

    public TtyDevice(String dev) {
    }

    /** A positive handle when open. */
    public synchronized int ttyOpen() {
        open = true;
        return 1;
    }

    public synchronized int ttyInit(int speed, int dataBits, int stopBits, int parity, boolean rtsCts) {
        return open ? 0 : -1;
    }

    public synchronized int ttyClose() {
        if (!open) return -1;
        open = false;
        return 0;
    }

    public synchronized int ttyRead(byte[] buf, int off, int len) {
        if (!open) return -1;
        byte[] pending = toRead.toByteArray();
        int n = Math.min(len, pending.length - readPos);
        System.arraycopy(pending, readPos, buf, off, n);
        readPos += n;
        return n;
    }

    public synchronized int ttyWrite(byte[] buf, int off, int len) {
        if (!open) return -1;
        written.write(buf, off, len);
        return len;
    }
}
