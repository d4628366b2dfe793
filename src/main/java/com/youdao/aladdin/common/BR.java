/*
 * Holds one constant, _all, set to 0, which the binder mapper maps back to its name.
 */
package com.youdao.aladdin.common;

public class BR {
  public static final int _all = 0;
}
