/*
 * Groups a call record's type and status codes with its list of per-account durations.
 */
package com.youdao.aladdin.im.model.bean

data class CallRecordStatusBean(val type: Int, val status: Int, val durations: List<CallRecordDurationBean>)
