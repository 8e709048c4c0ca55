/*
 * Produces one identifier string for the device and stores it in the app settings, so the system
 * is only queried while the stored value is empty. findDeviceID reads the stored value and, when
 * it is empty, calls getDeviceIdFromSystem and writes the result back. getDeviceIdFromSystem tries
 * the Wi-Fi MAC address (falling back to getMacAddr), then the telephony device id, then a UUID
 * from generateId. Any result of 13 characters or fewer is replaced by the fixed placeholder
 * address.
 */
package com.garlanor.posclient.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garlanor.posclient.SadadApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceIdUtil {
    /**
     * Because String.matches tests the whole value, this matches only an empty string or a run of
     * zeros, so a telephony id such as "000000000000000" is discarded.
     */
    private static final String NULL_IMEI_PATTERN = "[0]*";

    private DeviceIdUtil() {
    }

    public static String findDeviceID(Context context) {
        String mMobileIdentifier = SadadSettings.Companion.getDeviceId();
        // The result is stored even when it is the placeholder address, so later calls return it
        // without asking the system again.
        if (TextUtils.isEmpty(mMobileIdentifier)) {
            mMobileIdentifier = getDeviceIdFromSystem(context);
            SadadSettings.Companion.setDeviceId(mMobileIdentifier);
        }
        return mMobileIdentifier;
    }

    /*
     * Following strategy is followed
     * 1- Device ID could be the WIFI mac address, if cannot retrieve then
     * 2- Device ID could be IMEI, if cannot get then
     * 3- Derive an ID from ANDROID_ID and the SIM serial number
     * An ID of 13 characters or less is replaced by the default mac address.
     */
    private static String getDeviceIdFromSystem(Context context) {
        WifiManager wifiManager = (WifiManager)
                SadadApplication.Companion.getInstance().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);

        String mMobileIdentifier = null;

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                mMobileIdentifier = wifiInfo.getMacAddress();
                if (mMobileIdentifier != null) {
                    // Android reports this fixed address when it hides the real MAC from apps, so
                    // the network interfaces are read instead.
                    if (mMobileIdentifier.equalsIgnoreCase("02:00:00:00:00:00")) {
                        mMobileIdentifier = getMacAddr();
                    }
                } else {
                    mMobileIdentifier = getMacAddr();
                }

            }
        }

        if (TextUtils.isEmpty(mMobileIdentifier)) {
            String deviceUniqueIdentifier;
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                try {
                    // Concatenation turns a null serial into the text "null", the value the other
                    // branches use, so generateId never receives null.
                    deviceUniqueIdentifier = "" + telephonyManager.getSimSerialNumber();
                    mMobileIdentifier = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    // Only privileged apps may read these since Android 10: the id is derived below
                    deviceUniqueIdentifier = "null";
                }
                if (mMobileIdentifier != null && mMobileIdentifier.matches(NULL_IMEI_PATTERN)) {
                    mMobileIdentifier = null;
                }
            } else {
                deviceUniqueIdentifier = "null";
            }

            if (TextUtils.isEmpty(mMobileIdentifier)) {
                mMobileIdentifier = generateId(context, deviceUniqueIdentifier);
            }
        }
        // For example, a 12-character id becomes the 17-character placeholder, while a
        // 36-character UUID from generateId passes unchanged.
        if (mMobileIdentifier != null && mMobileIdentifier.length() <= 13) {
            mMobileIdentifier = "02:00:00:00:00:00";
        }

        return mMobileIdentifier;
    }

    private static String getMacAddr() {
        try {
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 is used; if none exists or listing throws, the
                // placeholder address is returned.
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = intf.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is masked to 0..255 and written as hex with no zero padding,
                        // so bytes 0x0A and 0xFF give "a:ff" once the trailing colon is removed.
                        res1.append(Integer.toHexString(b & 0xFF)).append(":");
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    private static String generateId(Context context, String deviceUniqueIdentifier) {
        String id = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The two int hash codes are widened to long to form the two halves of the UUID; a missing
        // ANDROID_ID has already become the text "null".
        UUID mUUID = new UUID(id.hashCode(), deviceUniqueIdentifier.hashCode());
        return mUUID.toString();
    }
}
