/*
 * Holds binding-resource ids; its one field, _all, is id 0.
 */
package com.youdao.feedstream;

public class BR {
  public static final int _all = 0;
}
