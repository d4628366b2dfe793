/*
 * Holds shared HTTP settings: a nullable token-loss callback and server constants, where BASE_URL
 * is a var read each time HttpUtils builds a Retrofit instance.
 */
package com.youdao.djt.module_base.http

/**
 * http相关常量类
 */
object HttpConstants {
    var httpTokenCallBack: HttpTokenCallBack? = null;

    /**
     * 服务相关常量
     */
    object Server {
        /**
         * Reassigning this affects only Retrofit instances built afterwards, since already-built
         * ones keep their base URL.
         */
        var BASE_URL = "https://api.example:8033" ;//服务地址
        const val SUCCESS_CODE = 0 //成功code
        const val BASE_HTML_URL =
            "https://h5.example/PC/QyEnglish/EnglishProject/index.html?" //基础H5地址

        val YOUDAO_URL = "http://dict.youdao.com/"
        val YOUDAO_DICT_URL = "http://dict.youdao.com/dictvoice?type=0&audio="
    }
}
