/*
 * Carries a device id and its list of detail entries.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

/**
 * Each instance starts with its own empty, appendable list.
 */
data class WordRecordParams(
    @SerializedName("DeviceId") var deviceId: Int = 0,
    @SerializedName("Details") var details: MutableList<WordRecordDetailParams> = mutableListOf<WordRecordDetailParams>()
)
