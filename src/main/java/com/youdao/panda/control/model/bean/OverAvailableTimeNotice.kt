/*
 * Holds a status code and a minute count for an over-available-time notice.
 */
package com.youdao.panda.control.model.bean

data class OverAvailableTimeNotice(var status:Int,var minutes:Int)
