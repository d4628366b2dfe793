package com.youdao.push.base;

public final class R {

    /**
     * No one should instantiate this class.
     */
    private R() {
    }
}
