package com.youdao.luna.speaker.youdaotts;

public final class R {
    private R() {
    }
}
