package com.youdao.appevents;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int appe_app_name = 2131886421;

        private string(){}
    }
}
