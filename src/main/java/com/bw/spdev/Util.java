package com.bw.spdev;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared helpers of the device classes: the PIN block buffers the PIN pad fills (length-prefixed:
 * byte 0 is the length), writing a file on external storage, and sleeping.
 */
public class Util {
	public static byte[] pinblk = new byte[256];
	public static byte[] pinstatus = new byte[2];

	/** Writes the first len bytes of data to path, replacing the file. */
	public static void writeSDFile(String path, byte[] data, int len) throws IOException {
		FileOutputStream fout = new FileOutputStream(path);
		try {
			fout.write(data, 0, len);
		} finally {
			fout.close();
		}
	}

	public static void sleep_ms(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
