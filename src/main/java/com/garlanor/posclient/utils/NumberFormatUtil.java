package com.garlanor.posclient.utils;

import java.util.Locale;

/**
 * Formats prices the way the app shows dinars: three decimals, a point as separator, no grouping
 * (e.g. 2.5 -> "2.500"), so the text can be parsed back as a number.
 */
public class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    public static String getFormattedPrice(double price) {
        return String.format(Locale.US, "%.3f", price);
    }
}
