// Stand-in for the BW terminal's secure PIN entry dialog (drawn by the secure processor on the device). It reads
// the PIN pad (Ped) until the entry ends: 60000 with the PIN block in Util.pinblk, 60001 cancelled,
// 60002 timed out, or the pad's error code.
package com.bw.spdev;

import android.app.Activity;

public class InputPwdDlg {
	private final Ped ped = Ped.getInstance();

	public InputPwdDlg(Activity activity, String title, String hint, Ped.PwDlgPara para) {
	}

	public int showDialog() {
		byte[] read = new byte[128];
		while (true) {
			int rt = ped.GetPin(read);
			switch (rt) {
				case 1: // a digit was typed
				case -2: // nothing yet
					continue;
				case 2:
					System.arraycopy(read, 0, Util.pinblk, 0, read[0] + 1);
					return 60000;
				case -5:
					return 60001;
				case -4:
					return 60002;
				default:
					return rt;
			}
		}
	}
}
