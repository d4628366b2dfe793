/*
 * Data-binding id class holding only the catch-all _all id, set to 0.
 */
package com.youdao.wisdom;

public class BR {
  public static final int _all = 0;
}
