/*
 * Turns a packed portrait into an Android Bitmap. A native library unpacks the input into raw RGB
 * bytes, then getPortraitBitmap wraps them in a hand-built 24-bit BMP and lets BitmapFactory
 * decode it. The library is loaded once, when the class initializes.
 */
package com.cydaza.samrfid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cydaza.OdmUtil;

import org.apache.http.util.ByteArrayBuffer;

public class PortraitUtil {
	public static final int BMP_FILE_HEADER_LENGTH = 54;

	private final static String TAG = "PortraitUtil";

	public static Bitmap getPortraitBitmap(byte[] originData) {
		int result = 0;
		byte[] unpacked = new byte[38862];
		Bitmap bitmap = null;

		// A result of 1 counts as success; any other value skips the BMP build, so the method
		// returns null.
		result = portraitUnpack(originData, unpacked, 0);

		if (1 == result) {
			ByteArrayBuffer bab = new ByteArrayBuffer(38610);

			// BMP file header and info header for a 102x126 24-bit image
			bab.append(new byte[] { 0x42 }, 0, 1);
			bab.append(new byte[] { 0x4d }, 0, 1);
			bab.append(OdmUtil.intToBytesLe(BMP_FILE_HEADER_LENGTH + 38556), 0, 4);
			bab.append(OdmUtil.intToBytesLe(0), 0, 2);
			bab.append(OdmUtil.intToBytesLe(0), 0, 2);
			bab.append(OdmUtil.intToBytesLe(BMP_FILE_HEADER_LENGTH), 0, 4);
			bab.append(OdmUtil.intToBytesLe(40), 0, 4);
			bab.append(OdmUtil.intToBytesLe(126 - 24), 0, 4);
			bab.append(OdmUtil.intToBytesLe(24 + 102), 0, 4);
			bab.append(OdmUtil.intToBytesLe(1), 0, 2);
			bab.append(OdmUtil.intToBytesLe(24), 0, 2);
			bab.append(OdmUtil.intToBytesLe(0), 0, 4);
			bab.append(OdmUtil.intToBytesLe(12852), 0, 4);
			bab.append(OdmUtil.intToBytesLe(0), 0, 4);
			bab.append(OdmUtil.intToBytesLe(0), 0, 4);
			bab.append(OdmUtil.intToBytesLe(0), 0, 4);
			bab.append(OdmUtil.intToBytesLe(0), 0, 4);

			// pixel data: RGB triplets written as BGR, rows padded to 4 bytes, bottom row first
			for (int row = 125; row >= 0; row--) {
				for (int col = 0; col < SamRfidUtil.BMP_IMAGE_WIDTH; col++) {
					int rgbOffset = (row * SamRfidUtil.BMP_IMAGE_WIDTH + col) * 3;
					bab.append(new byte[] { unpacked[rgbOffset + 2] }, 0, 1);
					bab.append(new byte[] { unpacked[rgbOffset + 1] }, 0, 1);
					bab.append(new byte[] { unpacked[rgbOffset] }, 0, 1);
				}

				// For the 102-pixel width written in the header, a row holds 306 bytes, and 306 %
				// 4 = 2 zero bytes bring it to 308, a multiple of 4.
				for (int padding = 0; padding < (SamRfidUtil.BMP_IMAGE_WIDTH * 3) % 4; padding++) {
					bab.append(new byte[] { 0 }, 0, 1);
				}
			}

			bitmap = BitmapFactory.decodeByteArray(bab.buffer(), 0, bab.length());
		}

		return bitmap;
	}

	public static int portraitUnpack(byte[] inData, byte[] outData, int outLen) {
		return nativePortraitUnpack(inData, outData, outLen);
	}

	private static native int nativePortraitUnpack(byte[] inData, byte[] outData, int outLen);

	static {
		try {
			// If loading fails, only a log line is written; a later call to nativePortraitUnpack
			// then throws UnsatisfiedLinkError.
			System.loadLibrary("unpackjni");
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG, "WARNING: Could not load unpackjni.so");
		}
	}
}
