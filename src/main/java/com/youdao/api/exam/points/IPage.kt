/*
 * Exam-module contract for a page that supplies its point-reporting description.
 */
package com.youdao.api.exam.points

/**
 * @description 打点信息的page页名称
 */
interface IPage{

    fun getDesc() : String;
}
