/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.garlanor.posclient;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
