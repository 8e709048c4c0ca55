/*
 * Declares no methods; it only gives implementers a common type.
 */
package com.garlanor.posclient.ding;

public interface RequestContextValue {}
