package com.torvora.wordcard.blelibrary.bean

import java.util.ArrayList

data class WordRecordParams (
    var DeviceId : Int = 0,
    var Details : List<WordRecordDetailParams> = ArrayList(),
)
