package com.youdao.restrict.lib;

public final class R {
    private R() {}
}
