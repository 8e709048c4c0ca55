// Stand-in for the K9/Q60 vendor SDK's printer callback interface (AIDL-generated in the real SDK).
package com.dralero.smartpos.aidl.printer;

import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterStateChangeListener extends IInterface {
    void onPrintFinish() throws RemoteException;

    void onPrintError(int code) throws RemoteException;

    void onPrintOutOfPaper() throws RemoteException;
}
