/*
 * Holds the server addresses, the success code and a global hook for lost tokens, all shared by
 * the HTTP layer.
 */
package com.talsarel.module_base.http

object HttpConstants {

    object Server {
        const val SUCCESS_CODE = 0

        /**
         * 域名
         */
        var BASE_URL = "https://api.server.example:8033"                                      //正式服务器

        const val BASE_HTML_URL = "https://web.server.example/PC/QyEnglish/EnglishProject/index.html?" //正式地址

        val YOUDAO_URL = "http://dict.youdao.com/"

        val YOUDAO_DICT_URL = "http://dict.youdao.com/dictvoice?type=0&audio="
    }

    /**
     * Nullable and mutable, so every caller must handle it being unset.
     */
    var httpTokenCallBack: HttpTokenCallBack? = null
}
