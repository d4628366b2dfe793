package com.youdao.scan;

/**
 * A data binding class generate by the data binding library. It contains
 * constant used for binding resources.
 */
public class BR {
  /**
   * Data binding uses id 0 to mean all bindable properties.
   */
  public static final int _all = 0;
}
