package com.cydaza;

/**
 * Helpers of the ODM device classes: little-endian int bytes and a millisecond delay.
 */
public class OdmUtil {

    /** The four bytes of value, lowest byte first. */
    public static byte[] intToBytesLe(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static void delayms(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
