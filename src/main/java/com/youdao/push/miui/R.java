package com.youdao.push.miui;

public final class R {
  private R() {

  }
}
