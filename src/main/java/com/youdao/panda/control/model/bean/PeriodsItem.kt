package com.youdao.panda.control.model.bean

/**
 * 一个可用时间段，start 和 end 为 "HH:mm"
 */
data class PeriodsItem(
    var start: String,
    var end: String
)
