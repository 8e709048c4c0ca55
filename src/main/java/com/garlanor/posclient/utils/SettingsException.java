package com.garlanor.posclient.utils;

/**
 * Thrown when the stored settings or the encrypted credential files can't be read or written.
 */
public class SettingsException extends Exception {
    public SettingsException(String message) {
        super(message);
    }
}
