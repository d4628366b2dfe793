/*
 * Contract for a page that supplies its point-reporting description.
 */
package com.youdao.api.baseapp.extension

/**
 * @description 打点信息的page页名称
 */
interface IPage{

    fun getDesc() : String;
}
