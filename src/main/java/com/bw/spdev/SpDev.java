/*
 * Owns the serial port the native device code uses. getInstance builds the single instance lazily
 * and loads two native libraries on that first call. SpDevCreate opens the port named by the
 * ro.config.postty system property, or /dev/ttyHS1 when it is null or empty, at 115200 baud. The
 * static isOpened flag, which Printer reads directly, records whether the port is open, and
 * SpDevRelease clears it and closes the port.
 */
package com.bw.spdev;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

public class SpDev {
	private static SpDev sp;
	private static Context mContext;
	static boolean isOpened;
	public static SpDev getInstance(){
		if(sp == null){
			sp = new SpDev();
			System.loadLibrary("freetypefont");
			System.loadLibrary("S1009");
		}
		return sp;
	}
	public void SpDevSetAppContext(Context context)
    {
        mContext = context;
    }
	public int SpDevCreate()
    {   int rate = 115200;
        // An open port returns 0 at once, so callers can invoke this freely and check isOpened
        // beforehand to know whether they should release afterwards.
        if(isOpened == true)
            return 0;
        try {
            // SystemProperties is reached by reflection because it is not in the public SDK; any
            // exception on the way leaves isOpened false and yields -1.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            String postty = (String)get.invoke(SystemProperties, "ro.config.postty");
            if(postty == null||postty.isEmpty())
                postty = "/dev/ttyHS1";
            else if(postty.length() == 0)
                postty = "/dev/ttyHS1";
            int ret = SpDevOpen(postty,rate);
            if (ret == 0)
                isOpened = true;
            return ret;
        } catch (Exception e) {
            isOpened = false;
        }
        return -1;
    }
	/**
	 * Closes first, then reopens at the given rate. For /dev/ttyMUX1 it either broadcasts the rate
	 * switch, which needs mContext set, or cycles the mux through sysfs before opening. isOpened
	 * is set again only on a 0 result.
	 */
	public int SpDevRefresh(int rate)
    {
        int ret;
        SpDevClose();
        isOpened = false;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            String postty = (String) get.invoke(SystemProperties, "ro.config.postty");
            if (postty == null || postty.isEmpty())
                postty = "/dev/ttyHS1";
            else if (postty.length() == 0)
                postty = "/dev/ttyHS1";
            else if (postty.compareTo("/dev/ttyMUX1") == 0) {
                // The property is read as a String and must equal "true" for the broadcast path;
                // any other value takes the sysfs path.
                if (((String) get.invoke(SystemProperties, "ro.pos.keyboard.enable")).compareTo("true") == 0) {
                    Intent intent = new Intent("android.intent.action.sp_switch_rate");
                    intent.putExtra("sp_rate", rate);
                    mContext.sendBroadcast(intent);
                } else {
                    Tools.system("echo close > /sys/mux_ttysac/ttysac");
                    Tools.system("echo open1 > /sys/mux_ttysac/ttysac");
                }
                ret = SpDevOpen(postty, rate);
                if (ret == 0)
                    isOpened = true;
                return ret;
            }
            ret = SpDevOpen(postty, rate);
            if (ret == 0)
                isOpened = true;
            return ret;
        } catch (Exception e) {

        }
        return -1;
    }
    public int SpDevRelease()
    {
        // The flag is cleared before closing, whatever SpDevClose returns.
        isOpened = false;
        return SpDevClose();
    }
	private static native int SpDevClose();
	private static native int SpDevOpen(String path,int rate);
}
