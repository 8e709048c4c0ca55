/*
 * Callback with one argument-free method, closedDialog, for implementers to react.
 */
package com.garlanor.posclient.interfaces;

public interface OnCloseDialogListener {
    void closedDialog();
}
