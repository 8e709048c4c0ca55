/*
 * Drives a reader module through two channels: a control device whose numbered pins are switched
 * to power it up and down, and a serial TTY that carries the data bytes. mEnabled records whether
 * the last power sequence succeeded, and mOpened whether the port is open. The pin calls report
 * success as 0, while the port counts as open when ttyOpen returns a positive value.
 */
package com.cydaza.samrfid;

import com.cydaza.OdmUtil;
import com.cydaza.misc.MiscDevice;
import com.cydaza.tty.TtyDevice;

public class SamRfidDevice {
    private final static String TAG = "SamRfidDevice";
    private static final int RESET_MILLIS = 50;

    private boolean mEnabled;
    private boolean mOpened;

    private MiscDevice mMiscDev;
    private TtyDevice mTtyDev;

    public SamRfidDevice(String devName) {
        mEnabled = false;
        mOpened = false;
        mMiscDev = new MiscDevice("/dev/rfidctl", (int) 'M');
        mTtyDev = new TtyDevice(devName);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public int deviceEnable() {
        int result = -1;
        // Returns -1 without touching the pins when already enabled; otherwise the flag follows
        // whether the whole pin sequence returned 0.
        if (!mEnabled) {
            result = powerOn(false);
            mEnabled = (0 == result) ? true : false;
        }
        return result;
    }

    public int deviceEnableForDownload() {
        int result = -1;
        if (!mEnabled) {
            result = powerOn(true);
            mEnabled = (0 == result) ? true : false;
        }
        return result;
    }

    public int deviceDisable() {
        int result = -1;
        if (mEnabled) {
            result = powerOff();
            // A failed power-off leaves mEnabled true, so deviceDisable will run the pin sequence
            // again.
            mEnabled = (0 == result) ? false : true;
        }
        return result;
    }

    public int deviceOpen() {
        return deviceOpen(115200, false);
    }

    public int deviceOpen(boolean rtsCts) {
        return deviceOpen(115200, rtsCts);
    }

    public int deviceOpen(int speed, boolean rtsCts) {
        int result = 0;
        result = mTtyDev.ttyOpen();
        if (result > 0) {
            // The port is configured at the given speed (115200 from the shorter overloads) with
            // optional RTS/CTS flow control.
            mTtyDev.ttyInit(speed, 8, 1, 0, rtsCts);
            mOpened = true;
        }
        return result;
    }

    public int deviceClose() {
        int result = -1;
        if (mOpened) {
            result = mTtyDev.ttyClose();
            // mOpened is cleared whatever ttyClose returns.
            mOpened = false;
        }
        return result;
    }

    public int deviceRead(byte[] in) {
        return deviceRead(in, 0, in.length);
    }

    public int deviceRead(byte[] in, int length) {
        return deviceRead(in, 0, length);
    }

    public int deviceRead(byte[] in, int offset, int length) {
        return mTtyDev.ttyRead(in, offset, length);
    }

    public int deviceWrite(byte[] out) {
        return deviceWrite(out, 0, out.length);
    }

    public int deviceWrite(byte[] out, int length) {
        return deviceWrite(out, 0, length);
    }

    public int deviceWrite(byte[] out, int offset, int length) {
        return mTtyDev.ttyWrite(out, offset, length);
    }

    private int powerOn(boolean download) {
        int result = 0;

        if (download) {
            // Pin 3 goes low for download mode and high otherwise; its result is not checked.
            mMiscDev.setPinLow(3);
        } else {
            mMiscDev.setPinHigh(3);
        }
        result = mMiscDev.setPinHigh(0);
        if (0 == result) {
            result = mMiscDev.setPinHigh(1);
        }
        if (0 == result) {
            result = mMiscDev.setPinHigh(2);
        }
        // Each later pin step runs only while every earlier one returned 0, but both delays always
        // run; pin 2 goes high, then low for RESET_MILLIS (50 ms), then high again.
        OdmUtil.delayms(1);
        if (0 == result) {
            result = mMiscDev.setPinLow(2);
        }
        OdmUtil.delayms(RESET_MILLIS);
        if (0 == result) {
            result = mMiscDev.setPinHigh(2);
        }
        return result;
    }

    private int powerOff() {
        int result = -1;

        result = mMiscDev.setPinLow(0);
        if (0 == result) {
            result = mMiscDev.setPinLow(1);
        }
        if (0 == result) {
            result = mMiscDev.setPinLow(2);
        }
        // Pin 3 is driven low even after an earlier failure, and its result does not affect the
        // return value.
        mMiscDev.setPinLow(3);
        return result;
    }
}
