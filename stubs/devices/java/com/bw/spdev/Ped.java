// Stand-in for the BW terminal's PIN pad (com.bw.spdev.Ped, native in the vendor SDK). No keys are pressed here:
// GetPin hands on the replies queued with keyIn (code + bytes, as the pad would report them) and otherwise
// reports -4, the pad's "input timed out".
package com.bw.spdev;

import java.util.concurrent.ConcurrentLinkedQueue;

public class Ped {
	private static final Ped instance = new Ped();
	private final ConcurrentLinkedQueue<Object[]> replies = new ConcurrentLinkedQueue<>();

	/** Set when the PIN being entered is an administrator key. */
	public boolean bAdminKey;

	/** Layout parameters of the PIN entry dialog (none are read by the stand-in). */
	public static class PwDlgPara {
	}

	public static Ped getInstance() {
		return instance;
	}

	/** Queues what the pad reports next: a GetPin result code and its data bytes. */
	public void keyIn(int code, byte[] data) {
		replies.add(new Object[]{code, data});
	}

	public int GetPin(byte[] out) {
		Object[] reply = replies.poll();
		if (reply == null) return -4;
		byte[] data = (byte[]) reply[1];
		System.arraycopy(data, 0, out, 0, Math.min(data.length, out.length));
		return (Integer) reply[0];
	}
}
