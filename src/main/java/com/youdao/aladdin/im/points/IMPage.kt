/*
 * Defines one IPage entry whose getDesc returns its stored label, plus a call-type constant.
 */
package com.youdao.aladdin.im.points

import com.youdao.hardware.common.points.IPage

enum class IMPage(val value: String) : IPage {
    PANDA_VIDEO_HELPER("平板_视频辅导");

    override fun getDesc(): String {
        return value
    }

    companion object {
        const val CALL_VIDEO_OR_AUDIO = 1
    }
}
