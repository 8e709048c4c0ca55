// Stand-in for the K9/Q60 vendor SDK's printer device (AIDL interface of the "smartpos" service, device 8195).
// There is no printer here: the in-process Stub records every line it is given (text and size) in PRINTED,
// one list per printDatas call, where a test can read it.
package com.dralero.smartpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AidlPrinter extends IInterface {

    void printDatas(List<PrinterParams> params, AidlPrinterStateChangeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        /** Every print job received by any stand-in printer, in order: one list of lines per job. */
        public static final List<List<PrinterParams>> PRINTED = Collections.synchronizedList(new ArrayList<>());

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The binder handed out by the device manager is the printer itself; anything else is no printer. */
        public static AidlPrinter asInterface(IBinder binder) {
            return binder instanceof AidlPrinter ? (AidlPrinter) binder : null;
        }
    }

    /** The recording printer the stand-in device manager hands out. */
    class Recorder extends Stub {
        @Override
        public void printDatas(List<PrinterParams> params, AidlPrinterStateChangeListener listener) {
            List<PrinterParams> job = new ArrayList<>();
            for (PrinterParams p : params) {
                PrinterParams copy = new PrinterParams();
                copy.setText(p.getText());
                copy.setTextSize(p.getTextSize());
                job.add(copy);
            }
            PRINTED.add(job);
            // The real service calls the listener back through its binder; this one (asBinder() == null
            // in the app) can't be reached across the process boundary, so no callback is made.
        }
    }
}
