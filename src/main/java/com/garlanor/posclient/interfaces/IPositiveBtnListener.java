/*
 * Single-method callback; implementers decide what navigateTo does when invoked.
 */
package com.garlanor.posclient.interfaces;

public interface IPositiveBtnListener {
    void navigateTo();
}
