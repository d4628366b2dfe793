package com.youdao.log;

public final class R {
    private R() {
    }
}
