/*
 * Holds a status, total minutes and used minutes, plus remaining minutes, which is nullable and
 * may be absent.
 */
package com.youdao.panda.control.model.bean

data class TotalAvailableTime(var status: Int, var totalMinutes: Int, var usedMinutes: Int, var remainingMinutes: Int?)
