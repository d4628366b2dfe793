/*
 * Process-wide switch between test and production servers, held in one lazily created instance.
 */
package com.youdao.im;

public class YoudaoIMConfig {

  boolean isTest = false;

  private YoudaoIMConfig() {

  }

  /**
   * The holder class defers creating the instance until getInstance first touches it.
   */
  private static class YoudaoIMConfigHolder {

    private static YoudaoIMConfig INSTANCE = new YoudaoIMConfig();
  }

  public static YoudaoIMConfig getInstance() {
    return YoudaoIMConfigHolder.INSTANCE;
  }

  public void setTest(boolean test) {
    isTest = test;
  }

  public boolean isTest() {
    return isTest;
  }
}
