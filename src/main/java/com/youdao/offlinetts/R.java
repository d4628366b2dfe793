package com.youdao.offlinetts;

public final class R {

    private R() {
    }
}
