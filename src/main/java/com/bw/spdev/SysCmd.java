/*
 * Exposes native functions through one eagerly created singleton whose public methods mostly pass
 * their arguments to private static natives and return the native result unchanged. A few wrappers
 * add Java-side logic: the timeout setters reject negative values, the string getters allocate
 * fixed buffers and decode what the native side fills, and SysUnLockFunction reads an Android
 * system property first. The Java object holds no state of its own, and after a failing call
 * GetLastErrNo and GetLastErrString read the native error.
 */
package com.bw.spdev;

import java.io.UnsupportedEncodingException;

public class SysCmd {

    /**
     * Each LED constant is a distinct single bit, so several can be OR-ed into one mask for
     * SysLedOn, SysLedOff or SysLedFlash; for example LED_RED | LED_GREEN gives 0x80 | 0x20 =
     * 0xA0.
     */
    public static final int LED_RED = 0x80;
    public static final int LED_YELLOW = 0x40;
    public static final int LED_GREEN = 0x20;
    public static final int LED_BLUE = 0x10;
    private static SysCmd cmd = new SysCmd();

    public static SysCmd getInstance() {
        return cmd;
    }

    public int SysGetCurrentDev() {
        return GetCurrentDev();
    }

    public int SysSetSpBaund(int baund) {
        return SetSpBaund(baund);
    }

    public int SysSelfCheckFunction(byte ctrlByte) {
        return SysSelfCheck(ctrlByte);
    }

    public int SysSetParaFunction(byte[] setpara, int setparaLen) {
        return SysSetPara(setpara, setparaLen);
    }

    /**
     * Returns 0 without unlocking when the port property names /dev/ttyMUX1, the native SysUnLock
     * result otherwise, and -1 if anything in the block throws.
     */
    public int SysUnLockFunction() {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; get is
            // static, so the first argument to invoke is ignored.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String postTty = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "ro.config.postty");
            // An unset property comes back as an empty string, which skips this block and falls
            // through to the unconditional unlock below.
            if (postTty != null && !postTty.isEmpty()) {
                if (postTty.length() == 0) {
                    return SysUnLock();
                }
                // Devices whose POS port is /dev/ttyMUX1 need no unlock
                if (postTty.compareTo("/dev/ttyMUX1") != 0) {
                    return SysUnLock();
                }
                return 0;
            }
            return SysUnLock();
        } catch (Exception e) {
            // Any exception, such as the class or method not being found, is reported as -1.
            return -1;
        }
    }

    public int SysActSecurity(byte[] cmd) {
        return SysActSecurityFun(cmd);
    }

    public int SysSensorCheck(byte[] timeDelay) {
        return SysSensorCheckFun(timeDelay);
    }

    public int SysActSecurityEXT(String compensate, byte[] timeDelay) {
        return SysActSecurityFunEXT(compensate, timeDelay);
    }

    public int SysSensorCheckEXT(byte[] compensate) {
        return SysSensorCheckFunEXT(compensate);
    }

    public int GetLastErrNo() {
        return toGetLastErrNo();
    }

    /**
     * Fills a 1024-byte scratch buffer through the native call, passing len on unchanged, and
     * decodes as UTF-8 only the first len2 bytes that the call reports.
     */
    public String GetLastErrString(int len) {
        byte[] tmpbuf = new byte[1024];
        int len2 = toGetLastErrString(len, tmpbuf);
        String str = null;
        // A reported length of 0 yields null rather than an empty string, and null is also
        // returned if decoding throws.
        if (len2 != 0) {
            try {
                str = new String(tmpbuf, 0, len2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return str;
    }

    /**
     * Negative timeouts are rejected with -1 before reaching the native layer, while zero and
     * positive values pass through; WorkThread sets 10000 during printing and 1000 otherwise.
     */
    public int SetCmdSendMaxWT(int iTimeout) {
        if (iTimeout < 0) {
            return -1;
        } else {
            return toSetCmdSendMaxWt(iTimeout);
        }
    }

    public int SetRspRecvMaxWT(int timeout) {
        if (timeout < 0) {
            return -1;
        } else {
            return toSetRspRecvMaxWt(timeout);
        }
    }

    public void InterruptCmd() {
        toInterruptCmd();
    }

    /**
     * Returns null only when the native call reports -1; any other return value, including other
     * negatives, goes on to decode the buffer.
     */
    public String SysGetSpVersion() {
        byte[] version = new byte[300];
        int ret = this.GetSpVersion(version);
        if (ret == -1) {
            return null;
        } else {
            String str_version = null;
            try {
                // ISO-8859-1 maps each byte to one char, so the string always has 300 chars,
                // including any unused trailing zero bytes left in the buffer.
                str_version = new String(version, "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "App Version 1.0.0";
            }

            return str_version;
        }
    }

    public int SysGetSpVersion(byte[] version) {
        return GetSpVersion(version);
    }

    public int SysSetSpTime(byte[] pTime) {
        return SpTimer_SetSpTime(pTime);
    }

    public int SysGetSpTime(byte[] pTime) {
        return SpTimer_GetSpTime(pTime);
    }

    public int SysLedFlash(int ledOnMask, int TimeOnMS, int TimeOffMS) {
        return LedFlash(ledOnMask, TimeOnMS, TimeOffMS);
    }

    public int SysLedOn(int nLedMask) {
        return LedOnFun(nLedMask);
    }

    public int SysLedOff(int nLedMask) {
        return LenOffFun(nLedMask);
    }

    public int SysBeepOff() {
        return BeepOffFun();
    }

    public int SysBeepOn(int SilentMS, int BeepMS) {
        return BeepOnFun(SilentMS, BeepMS);
    }

    private static native int GetCurrentDev();

    private static native int SetSpBaund(int baund);

    private static native int SysSelfCheck(byte ctrlByte);

    private static native int SysSetPara(byte[] setpara, int setparaLen);

    private static native int SysUnLock();

    private static native int SysActSecurityFun(byte[] cmd);

    private static native int SysSensorCheckFun(byte[] timeDelay);

    private static native int SysActSecurityFunEXT(String compensate, byte[] timeDelay);

    private static native int SysSensorCheckFunEXT(byte[] compensate);

    private static native int toGetLastErrNo();

    private static native int toGetLastErrString(int len, byte[] buffer);

    private static native int toSetCmdSendMaxWt(int timeout);

    private static native int toSetRspRecvMaxWt(int timeout);

    private static native void toInterruptCmd();

    private static native int GetSpVersion(byte[] version);

    private static native int SpTimer_GetSpTime(byte[] pTime);

    private static native int SpTimer_SetSpTime(byte[] pTime);

    private static native int LedFlash(int ledOnMask, int timeOnMs, int timeOffMs);

    private static native int LedOnFun(int ledMask);

    private static native int LenOffFun(int ledMask);

    private static native int BeepOffFun();

    private static native int BeepOnFun(int silentMs, int beepMs);
}
