/*
 * Sends a command string to the reserved-namespace local socket named rootd and returns the 32-bit
 * status it writes back, or -1 when the command is null or empty, an I/O step fails, or fewer than
 * four bytes arrive in the single read.
 */
package com.bw.spdev;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Tools {
    private static final String TAG = "Tools";

    public static int system(String cmd) {
        int result = -1;
        LocalSocket socket = null;
        if (cmd != null && cmd.length() != 0) {
            try {
                socket = new LocalSocket();
                LocalSocketAddress address = new LocalSocketAddress("rootd", LocalSocketAddress.Namespace.RESERVED);
                socket.connect(address);
                OutputStream os = socket.getOutputStream();
                os.write(cmd.getBytes());
                InputStream is = socket.getInputStream();
                byte[] buffer = new byte[4];
                // Reply is a big-endian 32-bit return code
                if (is.read(buffer, 0, buffer.length) == 4) {
                    // Example: reply bytes 00 00 01 02 give (1 << 8) | 2 = 258, while FF FF FF FF
                    // gives -1.
                    result = ((buffer[0] & 255) << 24) | ((buffer[1] & 255) << 16) | ((buffer[2] & 255) << 8) | (buffer[3] & 255);
                }
            } catch (IOException e) {
                ;
            }

            // Closing sits in its own try so the socket is still closed after a failed write or
            // read.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                ;
            }

            Log.d(TAG, "system call ret=" + result);
            return result;
        } else {
            return result;
        }
    }
}
