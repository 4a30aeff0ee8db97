/*
 * A data binding id table holding only the catch-all id 0.
 */
package com.raldavo.milkeyway;

public class BR {
  public static final int _all = 0;
}
