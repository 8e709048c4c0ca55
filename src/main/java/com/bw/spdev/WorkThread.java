/*
 * Runs one print job off the caller's thread, chosen by the op_Key int in the message bundle: 2
 * prints the data string, 3 prints a bitmap file at x and y, 5 calls Printer.DoPrint, and any
 * other key does nothing. Each job raises the command send wait to 10000 and the port rate to
 * 230400, prints, maps the last native error to a -4000x code, then restores 115200 and a wait of
 * 1000 before reporting through callback.onPrinterPrint. A job releases SpDev only if it was not
 * already open when the job started, leaving an existing session to its holder.
 */
package com.bw.spdev;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

class WorkThread extends Thread {
    SpDevOpRspCallBack callback;
    Message mMyMsg;
    Context context;
    SpDev spdev = SpDev.getInstance();
    SysCmd syscmd = SysCmd.getInstance();

    public WorkThread(SpDevOpRspCallBack _callback, Message _mMyMsg) {
        this.callback = _callback;
        this.mMyMsg = _mMyMsg;
    }

    public void run() {
        Bundle msgBundle = this.mMyMsg.getData();
        int Key = msgBundle.getInt("op_Key");
        switch(Key) {
        case 2:
            String data = msgBundle.getString("data");
            this.PrintString(data);
            break;
        case 3:
            String bmppath = msgBundle.getString("bmppath");
            int x = msgBundle.getInt("x");
            int y = msgBundle.getInt("y");
            this.PrintBmp(bmppath, x, y);
            break;
        case 5:
            this.Print();
        }

    }

    void PrintString(String data) {
        // isOpened is captured before SpDevCreate, so bBusy is true only when the device was
        // already open, and the release below is skipped in that case.
        boolean bBusy = SpDev.isOpened;
        this.spdev.SpDevCreate();
        this.syscmd.SetCmdSendMaxWT(10000);
        int baud = 230400;
        if (this.syscmd.SysSetSpBaund(baud) != 0) {
            this.syscmd.SetCmdSendMaxWT(1000);
            // -40001 reports that the rate switch failed; nothing is printed and the send wait is
            // put back to 1000.
            this.callback.onPrinterPrint(-40001);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }
        } else {
            this.spdev.SpDevRefresh(baud);
            Util.sleep_ms(100);
            int ret = 0;
            // data must be non-empty because its last char is read; a missing trailing newline is
            // added, so "abc" is sent as "abc\n".
            if (data.charAt(data.length() - 1) != '\n') {
                data = data + "\n";
            }

            if (Printer.DoPrintString(data) != 0) {
                int err = this.syscmd.GetLastErrNo();
                // Error mapping shared by all three jobs: -601 becomes -40002, -602 becomes
                // -40003, and any other code, including 0, becomes -40005.
                if (err == -601) {
                    ret = -40002;
                } else if (err == -602) {
                    ret = -40003;
                } else {
                    ret = -40005;
                }
            } else {
                ret = 0;
            }

            // The device is switched back to 115200 whatever the print result, and the same rate
            // is then passed to SpDevRefresh before the send wait returns to 1000.
            this.syscmd.SysSetSpBaund(115200);
            Util.sleep_ms(20);
            this.spdev.SpDevRefresh(115200);
            this.syscmd.SetCmdSendMaxWT(1000);
            Util.sleep_ms(100);
            // Here the callback runs before the release, whereas PrintBmp and Print release first
            // and then report.
            this.callback.onPrinterPrint(ret);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }

        }
    }

    void PrintBmp(String bmppath, int x, int y) {
        boolean bBusy = SpDev.isOpened;
        this.spdev.SpDevCreate();
        this.syscmd.SetCmdSendMaxWT(10000);
        int baud = 230400;
        if (this.syscmd.SysSetSpBaund(baud) != 0) {
            this.syscmd.SetCmdSendMaxWT(1000);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }
            this.callback.onPrinterPrint(-40001);
        } else {
            Util.sleep_ms(20);
            this.spdev.SpDevRefresh(baud);
            Util.sleep_ms(200);
            int ret = 0;
            // A failed DoPrintBmp still counts as success when GetLastErrNo reports 0, so only a
            // nonzero native error produces a -4000x code.
            if (Printer.DoPrintBmp(bmppath, x, y) != 0 && this.syscmd.GetLastErrNo() != 0) {
                int err = this.syscmd.GetLastErrNo();
                if (err == -601) {
                    ret = -40002;
                } else if (err == -602) {
                    ret = -40003;
                } else {
                    ret = -40005;
                }
            } else {
                ret = 0;
            }

            this.syscmd.SysSetSpBaund(115200);
            Util.sleep_ms(20);
            this.spdev.SpDevRefresh(115200);
            this.syscmd.SetCmdSendMaxWT(1000);
            Util.sleep_ms(100);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }

            this.callback.onPrinterPrint(ret);
        }
    }

    void Print() {
        boolean bBusy = SpDev.isOpened;
        this.spdev.SpDevCreate();
        this.syscmd.SetCmdSendMaxWT(10000);
        int baud = 230400;
        if (this.syscmd.SysSetSpBaund(baud) != 0) {
            this.syscmd.SetCmdSendMaxWT(1000);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }
            this.callback.onPrinterPrint(-40001);
        } else {
            this.spdev.SpDevRefresh(baud);
            Util.sleep_ms(100);
            int ret = 0;
            if (Printer.DoPrint() != 0) {
                int err = this.syscmd.GetLastErrNo();
                if (err == -601) {
                    ret = -40002;
                } else if (err == -602) {
                    ret = -40003;
                } else {
                    ret = -40005;
                }
            } else {
                ret = 0;
            }

            this.syscmd.SysSetSpBaund(115200);
            Util.sleep_ms(15);
            this.spdev.SpDevRefresh(115200);
            this.syscmd.SetCmdSendMaxWT(1000);
            Util.sleep_ms(100);
            if (!bBusy) {
                this.spdev.SpDevRelease();
            }

            this.callback.onPrinterPrint(ret);
        }
    }
}
