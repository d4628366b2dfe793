package com.youdao.wordcard.sdk.bean

data class WordRecordParams(
    var DeviceId: Int = 0,
    var Details: MutableList<WordRecordDetailParams> = mutableListOf<WordRecordDetailParams>()
)
