package com.dralero.smartpos.util;

/**
 * Byte order helpers for the PBOC parameters: "High" means big-endian (high byte first).
 */
public class HexUtil {

    /** Reads bytes[0..1] as a big-endian short. */
    public static short bytes2shortHigh(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /** Writes a short as two bytes, high byte first. */
    public static byte[] shortToBytesHigh(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
