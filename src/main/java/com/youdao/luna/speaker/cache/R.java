package com.youdao.luna.speaker.cache;

public final class R {

    /**
     * Utility class. Cannot be instantiated.
     */
    private R() {
    }
}
