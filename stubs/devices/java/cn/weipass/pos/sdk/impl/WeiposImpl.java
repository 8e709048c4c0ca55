// Stand-in for the Weipos (rk3066) SDK's implementation singleton. init() reports onInitOk on the main thread
// (the real SDK connects to its service first); the devices it opens are the recording stand-ins of this package.
// With unavailable set, no device opens (as when the SDK's service is not there).
package cn.weipass.pos.sdk.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.weipass.pos.sdk.AuthorizationManager;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.Printer;
import cn.weipass.pos.sdk.Weipos;

public class WeiposImpl implements Weipos {
    private static final WeiposImpl INSTANCE = new WeiposImpl();

    /** The SDK's service is not there: opening a device throws. */
    public static volatile boolean unavailable;

    private boolean ready;
    private LatticePrinter latticePrinter;
    private Printer printer;
    private AuthorizationManager authorizationManager;

    public static WeiposImpl as() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, final OnInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (WeiposImpl.this) {
                ready = true;
            }
            listener.onInitOk();
        });
    }

    @Override
    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.PRODUCT;
    }

    /** Like the SDK, a device can't be opened before init has finished, nor while its service is unavailable. */
    private void checkReady() {
        if (!ready) throw new IllegalStateException("Weipos SDK not initialised");
        if (unavailable) throw new IllegalStateException("Weipos service unavailable");
    }

    @Override
    public synchronized LatticePrinter openLatticePrinter() {
        checkReady();
        if (latticePrinter == null) latticePrinter = new LatticePrinter();
        return latticePrinter;
    }

    @Override
    public synchronized Printer openPrinter() {
        checkReady();
        if (printer == null) printer = new Printer();
        return printer;
    }

    @Override
    public synchronized AuthorizationManager openAuthorizationManager() {
        checkReady();
        if (authorizationManager == null) authorizationManager = new AuthorizationManager();
        return authorizationManager;
    }
}
