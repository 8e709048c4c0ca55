/*
 * Runs a command through a local socket: system() writes the command bytes to the
 * reserved-namespace socket named by SOCKET_NAME_ROOTD and reads a four-byte status back, then
 * closes the socket.
 */
package com.cydaza.tools;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.IOException;

public class Tools {
	private static final String TAG = "Tools";

	private static final String SOCKET_NAME_ROOTD = "rootd";

	/**
	 * Returns -1 for a null or empty command, for any I/O failure, or when the single read yields
	 * fewer than four bytes.
	 */
	public static int system(String command) {

		Log.d(TAG, "system command=" + command);
		if (command == null || command.length() == 0) {
			return -1;
		}

		int ret = -1;

		LocalSocket socket = null;
		try {

			socket = new LocalSocket();
			LocalSocketAddress address = new LocalSocketAddress(SOCKET_NAME_ROOTD, LocalSocketAddress.Namespace.RESERVED);
			socket.connect(address);
			socket.getOutputStream().write(command.getBytes());

			byte bt[] = new byte[4];
			int byteRead = socket.getInputStream().read(bt, 0, 4);
			// Big-endian: bytes 00 00 01 02 give 258. Masking with 0xFF keeps negative bytes from
			// sign-extending.
			if (byteRead == 4) {
				ret = ((bt[0] & 0xFF) << 24)
						| ((bt[1] & 0xFF) << 16)
						| ((bt[2] & 0xFF) << 8)
						| (bt[3] & 0xFF);
			}
		} catch (IOException ex) {
			// Ignore failure to connect or configure
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ex) {
			}
		}

		Log.d(TAG, "system call ret=" + ret);
		return ret;
	}
}
