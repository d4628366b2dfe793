/*
 * Describes a page by a text description used in points reporting.
 */
package com.youdao.hardware.common.points

interface IPage {

    fun getDesc(): String
}
