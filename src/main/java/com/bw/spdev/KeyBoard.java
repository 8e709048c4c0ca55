/*
 * Drives a PIN pad through native calls and gathers an entered PIN block into Util.pinblk. Both
 * EnterPwd overloads first open the pad in mode 12. One hands entry to an InputPwdDlg. The other
 * posts mRunnable, which polls Ped.GetPin every 50 ms and echoes asterisks into an EditText until
 * it stores a result code in the static keyinputRet, while the calling thread waits for that code.
 * On 60000 each overload copies the length-prefixed block from Util.pinblk into the caller's
 * array.
 */
package com.bw.spdev;

import android.app.Activity;
import android.os.Handler;
import android.widget.EditText;

public class KeyBoard {
	/**
	 * new Handler() binds to the Looper of the thread running this constructor; the single
	 * instance is built in a static initializer, so that is the thread that first loads the class,
	 * and mRunnable runs there.
	 */
	private Handler myHandler = new Handler();
	private EditText editPwd;
    private static int keyinput;
    /**
     * Result slot shared by mRunnable and the waiting EnterPwd: 0 means no result yet, and any
     * other value ends the wait; volatile makes the handler thread's write visible to the waiting
     * loop.
     */
    private static volatile int keyinputRet;
    private static KeyBoard key = new KeyBoard();
	public static KeyBoard getInstance(){
		return key;
	}
	public int TestIni(byte bmode) {
		return KeyBoardTestIni(bmode);
	}

	public int SGetKeyvalueFunction() {
		return GetKeyvalue();
	}

	public int Open(byte bmode) {
		return KeyBoardOpen(bmode);
	}

	public int Close() {
		return KeyBoardClose();
	}

	public int Read(byte[] bufout) {
		return KeyBoardRead(bufout);
	}

	/**
	 * Same result rules as the polling overload below, but the code comes from the dialog instead
	 * of mRunnable.
	 */
	public int EnterPwd(Activity activity, byte[] pinblk, Ped.PwDlgPara pwdlgpara)
    {
        int ret;
        if(Open((byte)12) == -1 )
            return -1;
        InputPwdDlg dlg = new InputPwdDlg(activity, "请输入密码", "",pwdlgpara);
        ret = dlg.showDialog();
        if(ret != 60000)
            return ret;
        System.arraycopy(Util.pinblk,0,pinblk,0, Util.pinblk[0]+1);
        return 60000;
    }

    // Polls the PIN pad; reschedules itself until a final result is stored in keyinputRet
    Runnable mRunnable = new Runnable(){
        byte[] pRead = new byte[128];
        String info = "";
        Ped keyboard = Ped.getInstance();
        SysCmd syscmd = SysCmd.getInstance();
        int status;
        int itmp;
        @Override
        public void run() {
            int rt;
            // Drops any pending post of this runnable, so only the one queued at the end of this
            // run stays scheduled.
            myHandler.removeCallbacks(mRunnable);
            rt = keyboard.GetPin(pRead);
            switch(rt){
                case 1:
                    boolean bAdminKey = keyboard.bAdminKey;
                    info = "";
                    // Builds as many asterisks as pRead[0] counts, e.g. 4 gives "****", counting
                    // pRead[0] down to 0 as it goes.
                    while(pRead[0]-- != 0){
                        info = info + "*";
                    }
                    editPwd.setText(info);
                    break;
                case 2:
                    // Length-prefixed block: pRead[0]+1 bytes are copied. Polling stops here
                    // without rescheduling, with the entry done.
                    System.arraycopy(pRead,0, Util.pinblk,0, pRead[0]+1);
                    keyinputRet = 60000;
                    return;
                case 147:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    // The PIN block starts at offset 2 with its own length byte and is copied even
                    // when the status is nonzero.
                    System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2]+1);
                    // The first two bytes form a status read big-endian as unsigned and shifted
                    // down by 65536: bytes 0xFE,0xCF give 254*256+207-65536 = -305, while
                    // 0x00,0x00 give -65536, which is mapped to 0 and reported as 60000.
                    itmp = (pRead[0]>=0)?pRead[0]:256+pRead[0];
                    status = itmp;
                    status <<= 8;
                    itmp = (pRead[1]>=0)?pRead[1]:256+pRead[1];
                    status += itmp;
                    status -= 65536;
                    if(status == -65536)
                        status = 0;
                    if(status == 0){
                        keyinputRet = 60000;
                    }
                    else{
                        keyinputRet = status;
                    }
                    return;
                case -5:
                    keyinputRet = 60001;
                    return;
                case -4:
                    keyinputRet = 60002;
                    return;
                case -2:
                    break;
                case -1:
                    // A -1 from GetPin ends polling with the last error number, except -60003,
                    // which keeps polling.
                    rt = syscmd.GetLastErrNo();
                    if (syscmd.GetLastErrNo() != -60003) {
                        keyinputRet = rt;
                        return;
                    }
                    break;
                case 131:
                    System.arraycopy(pRead,0, Util.pinstatus,0,2);
                    if(pRead[0]==0&&pRead[1]==0){
                        // Two length-prefixed blocks follow the status: with pRead[2] = 8 the
                        // first spans pRead[2..10] into pinblk[0..8], and a nonzero length byte at
                        // pRead[11] sends its block to pinblk[9] onward.
                        System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2]+1);
                        if(pRead[pRead[2]+1+2]!=0)
                            System.arraycopy(pRead, pRead[2]+1+2, Util.pinblk, pRead[2]+1, pRead[pRead[2]+1+2]+1);
                        keyinputRet = 60000;
                        return;
                    }
                    itmp = (pRead[0]>=0)?pRead[0]:256+pRead[0];
                    status = itmp;
                    status <<= 8;
                    itmp = (pRead[1]>=0)?pRead[1]:256+pRead[1];
                    status += itmp;
                    status -= 65536;
                    if(status == -65536)
                        status = 0;
                    if(status == -305){
                        keyinputRet = 60002;
                        return;
                    }
                    keyinputRet = status;
                    return;
                case 134:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    if(pRead[0]==0&&pRead[1]==0){
                        // On zero status the two bytes after the status become a block of length
                        // 2, so the caller later copies 3 bytes.
                        Util.pinblk[0] = 2;
                        System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
                        keyinputRet = 60000;
                        return;
                    }
                    itmp = (pRead[0]>=0)?pRead[0]:256+pRead[0];
                    status = itmp;
                    status <<= 8;
                    itmp = (pRead[1]>=0)?pRead[1]:256+pRead[1];
                    status += itmp;
                    status -= 65536;
                    if(status == -65536)
                        status = 0;
                    if(status == -1012){
                        keyinputRet = 60001;
                        return;
                    }
                    else if(status == -305){ // 输入超时
                        keyinputRet = 60002;
                        return;
                    }
                    else if(status==-317||status==-316||status==-1014){
                        keyinputRet = 60003;
                        return;
                    }
                    else{
                        keyinputRet = status;
                        return;
                    }
                case 135:
                    System.arraycopy(pRead,0, Util.pinstatus,0,2);
                    if(pRead[0]==0&&pRead[1]==0){
                        Util.pinblk[0] = 2;
                        System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
                        keyinputRet = 60000;
                        return;
                    }
                    itmp = (pRead[0]>=0)?pRead[0]:256+pRead[0];
                    status = itmp;
                    status <<= 8;
                    itmp = (pRead[1]>=0)?pRead[1]:256+pRead[1];
                    status += itmp;
                    status -= 65536;
                    if(status == -65536)
                        status = 0;
                    keyinputRet = status;
                    return;
                default:
                    break;
            }
            // Reached only by cases that store no final result, so polling repeats every 50 ms
            // until one does.
            myHandler.postDelayed(mRunnable, 50);
        }
    };

    public int EnterPwd(Activity activity, EditText editext, byte[] pinblk, Ped.PwDlgPara pwdlgpara)
    {
        // Cleared before posting so the wait below cannot end on a previous call's result.
        keyinputRet = 0;
        editPwd = editext;
        int ret;
        if(Open((byte)12) == -1 )
            return -1;
		myHandler.post(mRunnable);
        // Blocks the calling thread in 500 ms steps until mRunnable stores a result in keyinputRet.
        // mRunnable runs on myHandler's thread, so this method must not be called on that thread.
        while(keyinputRet==0)
        {
            Util.sleep_ms(500);
        }
        // A non-60000 code is returned as is; on 60000, Util.pinblk[0]+1 bytes are copied, so
        // pinblk must be at least that long.
        ret = keyinputRet;
        if(ret != 60000)
            return ret;
        System.arraycopy(Util.pinblk,0,pinblk,0, Util.pinblk[0]+1);
        return 60000;
    }

	private static native int GetKeyvalue();
	private static native int KeyBoardClose();
	private static native int KeyBoard_CloseCom();
	private static native int KeyBoardOpen(byte bmode);
	private static native int KeyBoardRead(byte[] Buf);
	private static native int KeyBoardTestIni(byte bmode);
}
