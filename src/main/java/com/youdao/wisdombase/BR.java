/*
 * Holds this module's binding-variable id table, which has only _all at 0.
 */
package com.youdao.wisdombase;

public class BR {
  public static final int _all = 0;
}
