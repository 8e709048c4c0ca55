// Stand-in for the Weipos (rk3066) terminal SDK's entry interface: what WeiposImpl.as() offers.
package cn.weipass.pos.sdk;

import android.content.Context;

public interface Weipos {

    interface OnInitListener {
        void onInitOk();

        void onError(String message);

        void onDestroy();
    }

    void init(Context context, OnInitListener listener);

    String getDeviceInfo();

    LatticePrinter openLatticePrinter();

    Printer openPrinter();

    AuthorizationManager openAuthorizationManager();
}
