/*
 * Integer ids for data-binding variables. The same id-to-name pairs are listed in
 * DataBinderMapperImpl's InnerBrLookup.
 */
package com.garlanor.posclient;

public class BR {
  public static final int _all = 0;

  public static final int callback = 8;

  public static final int country = 3;

  public static final int currency = 10;

  public static final int denom = 11;

  public static final int dingViewModel = 9;

  public static final int groupName = 4;

  public static final int isExpanded = 1;

  public static final int paymentDenomViewModel = 2;

  public static final int paymentNumberViewModel = 5;

  public static final int service = 6;

  public static final int serviceProvider = 7;
}
