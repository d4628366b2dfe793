/*
 * Binding-variable id table; the only id declared is the catch-all _all, zero.
 */
package com.youdao.ydshare;

public class BR {
  public static final int _all = 0;
}
