/*
 * Groups a device id with word-record entries in a mutable list that starts empty.
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WordRecordParams (
    @SerializedName("DeviceId") var deviceId : Int = 0,
    @SerializedName("Details") var details : MutableList<WordRecordDetailParams> = ArrayList(),
)
