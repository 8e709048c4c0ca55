// Stand-in for the K9/Q60 vendor SDK's device manager (AIDL interface of the "smartpos" service that the app binds
// with action com.dralero.smartpos.service.MANAGER_SERVICE). getDevice(8195) gives the (recording) printer.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.smartpos.aidl.printer.AidlPrinter;

public interface AidlDeviceManager extends IInterface {
    int DEVICE_PRINTER = 8195;

    IBinder getDevice(int deviceType) throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceManager {
        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service's binder is the manager itself; anything else is no manager. */
        public static AidlDeviceManager asInterface(IBinder binder) {
            return binder instanceof AidlDeviceManager ? (AidlDeviceManager) binder : null;
        }
    }

    /** The binder the stand-in service hands out on bind: knows only the printer. */
    class Service extends Stub {
        private final AidlPrinter.Recorder printer = new AidlPrinter.Recorder();

        @Override
        public IBinder getDevice(int deviceType) {
            return deviceType == DEVICE_PRINTER ? printer : null;
        }
    }
}
