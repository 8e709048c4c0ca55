/*
 * Getters a denomination offers: its provider ID, two value strings and a description.
 */
package com.garlanor.posclient.irecharge;

public interface InterfaceDenom {
    String getProviderID();

    String getRealValue();

    String getBhdValue();

    String getDesc();
}
