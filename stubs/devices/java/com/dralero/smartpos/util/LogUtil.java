// Stand-in for the K9/Q60 vendor SDK's log helper: prints a line to the Android log.
package com.dralero.smartpos.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "smartpos";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
