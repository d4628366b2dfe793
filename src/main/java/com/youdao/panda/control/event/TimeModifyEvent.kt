package com.youdao.panda.control.event

/**
 * 时间控制的修改事件
 */
data class TimeModifyEvent(val boolean: Boolean)
