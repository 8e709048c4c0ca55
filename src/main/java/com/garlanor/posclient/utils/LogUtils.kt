/*
 * Each wrapper passes to the matching android.util.Log level only when BuildConfig.DEBUG is true,
 * and a null message is passed on as an empty string.
 */
package com.garlanor.posclient.utils

import android.util.Log
import com.garlanor.posclient.BuildConfig

/**
 * Log calls that write only in debug builds.
 */
class LogUtils {
    companion object {
        fun d(tag: String?, msg: String?) {
            if (BuildConfig.DEBUG) Log.d(tag, msg ?: "")
        }

        fun i(tag: String?, msg: String?) {
            if (BuildConfig.DEBUG) Log.i(tag, msg ?: "")
        }

        fun w(tag: String?, msg: String?) {
            if (BuildConfig.DEBUG) Log.w(tag, msg ?: "")
        }

        fun e(tag: String?, msg: String?) {
            if (BuildConfig.DEBUG) Log.e(tag, msg ?: "")
        }
    }
}
