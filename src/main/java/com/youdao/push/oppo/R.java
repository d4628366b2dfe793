package com.youdao.push.oppo;

public final class R {
  private R() {

  }

  public static final class string {
    private string() {

    }
    public static final int system_default_channel = 0x7f1206fc;
  }
}
