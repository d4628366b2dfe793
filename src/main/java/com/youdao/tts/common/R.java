package com.youdao.tts.common;

public final class R {
    private R() {

    }
}
