/*
 * Each public method of the eagerly built singleton passes its arguments straight to one native
 * function and returns that int unchanged, with no Java-side state or checks; in the shown code
 * the native libraries are loaded only in SpDev.getInstance.
 */
package com.bw.spdev;

public class MagCard {
	private static MagCard mag = new MagCard();
	public static MagCard getInstance(){
		return mag;
	}
	public int InitDev() {
		return MagCard_InitMagCardModule();
	}

	public int CheckDev() {
		return MagCard_CheckMagCard();
	}

	public int CancelDev() {
		return MagCard_Cancel();
	}

	public int GetSingleStripInfo(int track, byte[] MagBuf) {
		return MagCard_GetSingleStripInfo(track, MagBuf);
	}

	public int GetAllStripInfo(byte[] Buf) {
		return MagCard_GetAllStripInfo(Buf);
	}

	private static native int MagCard_Cancel();

	private static native int MagCard_CheckMagCard();

	private static native int MagCard_CloseCom();

	private static native int MagCard_GetAllStripInfo(byte[] Buf);

	private static native int MagCard_GetSingleStripInfo(int track, byte[] MagBuf);

	private static native int MagCard_InitMagCardModule();

}
