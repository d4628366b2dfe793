package com.youdao.api.oralsdk.points

/**
 * 页面打点信息的page页名称
 * @see OralPage
 */
interface IPage {
    /**
     * @return 具体页面描述
     */
    fun getDesc(): String;
}
