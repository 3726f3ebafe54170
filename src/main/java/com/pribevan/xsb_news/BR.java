/*
 * Integer ids for bindable property names, numbered 0 to 9, one per name; the binder mapper turns
 * ids back into names.
 */
package com.pribevan.xsb_news;

public class BR {
  public static final int ALL = 0;

  public static final int BEAN = 1;

  public static final int MODEL = 2;

  public static final int SELECTED = 3;

  public static final int VIEW_MODEL = 4;

  public static final int IS_LOADING = 5;

  public static final int TITLE = 6;

  public static final int COUNT = 7;

  public static final int INDEX = 8;

  public static final int DATA_SOURCE = 9;
}
