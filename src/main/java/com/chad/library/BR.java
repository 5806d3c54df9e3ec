/*
 * Binding-variable ids: _all is 0 and itemBean is 1.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int itemBean = 1;
}
