package com.youdao.luna.speaker.common;

public final class R {


    private R() {
    }
}
