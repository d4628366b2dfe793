/*
 * Oral-calculation pages for point reporting, each with a fixed description.
 */
package com.youdao.api.oralsdk.points

/**
 * @annotate 口算批改打点界面
 */
enum class OralPage(private val value:String) : IPage{

    ORAL_CAMERA("口算批改_拍照页面"),

    ORAL_RESULT("口算批改_结果页面");

    override fun getDesc(): String {
        return value
    }
}
