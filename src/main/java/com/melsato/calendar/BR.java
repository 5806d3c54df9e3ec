package com.melsato.calendar;

/**
 * A convenient access to all binding items defined in the layouts.
 */
@SuppressWarnings("ALL")
public class BR {
  /**
   * Id 0 refers to every binding variable at once; notifying it refreshes all of them.
   */
  public static final int _all = 0;

  /**
   * Generated id for the itemBean layout variable. Layouts bind by this number, so it must stay in
   * step with them.
   */
  public static final int itemBean = 1;
}
