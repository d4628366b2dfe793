/*
 * Declares one binding id, _all, fixed at 0.
 */
package com.youdao.aladdin.control;

public class BR {
  public static final int _all = 0;
}
