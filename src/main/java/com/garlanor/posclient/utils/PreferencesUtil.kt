/*
 * Stores single string, int and float values by key in one private preferences file. The file is
 * fetched from the application instance on every call, so no Context has to be passed in. Every
 * write goes through apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.garlanor.posclient.utils

import android.content.Context
import android.content.SharedPreferences
import com.garlanor.posclient.SadadApplication

/**
 * The app's SharedPreferences, where SadadSettings keeps the session and the user's data.
 */
object PreferencesUtil {

    private const val PREFERENCES_NAME = "sadad_preferences"

    private fun preferences(): SharedPreferences =
        SadadApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getStringValue(key: String): String? = preferences().getString(key, null)

    @JvmStatic
    fun setStringValue(key: String, value: String?) {
        preferences().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getIntValue(key: String, default: Int): Int = preferences().getInt(key, default)

    @JvmStatic
    fun setIntValue(key: String, value: Int) {
        preferences().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getFloatValue(key: String, default: Float): Float = preferences().getFloat(key, default)

    @JvmStatic
    fun setFloatValue(key: String, value: Float) {
        preferences().edit().putFloat(key, value).apply()
    }

    @JvmStatic
    fun clearPreference(key: String) {
        preferences().edit().remove(key).apply()
    }

    @JvmStatic
    fun clearPreferences() {
        preferences().edit().clear().apply()
    }
}
