/*
 * Declares the one binding resource id constant, _all, fixed at zero.
 */
package com.youdao.panda.homework;

public class BR {
  public static final int _all = 0;
}
