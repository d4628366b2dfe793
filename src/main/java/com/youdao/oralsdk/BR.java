/*
 * Declares the data-binding variable id _all, with value 0, for this package.
 */
package com.youdao.oralsdk;

public class BR {
  public static final int _all = 0;
}
