package com.youdao.luna.speaker.youdaoselftts;

public final class R {
    private R() {}
}
