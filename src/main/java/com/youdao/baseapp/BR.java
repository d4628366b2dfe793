package com.youdao.baseapp;

/**
 * This class is automatically generated. Do not modify the contents of this file.
 */
public class BR {
  /**
   * Data-binding id 0, which refers to all bindable properties.
   */
  public static final int _all = 0;
}
