/*
 * Pairs an account id with an integer duration, one entry in a call record.
 */
package com.youdao.aladdin.im.model.bean

data class CallRecordDurationBean(val accid: String, val duration: Int)
