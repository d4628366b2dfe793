/*
 * Holds start configuration strings, one per feature; Gson's SerializedName maps each JSON key to
 * a property.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys, such as manual to appGuide and oral to
 * correctOral; the types are non-null String, yet Gson can still leave one null when its key is
 * absent.
 */
data class StartConfigsDataBean(
    @SerializedName("exam")
    val exam: String,
    @SerializedName("feedback")
    val feedback: String,
    @SerializedName("allSubjectAnswerDetail")
    val allSubjectAnswerDetail: String,
    @SerializedName("manual")
    val appGuide: String,
    @SerializedName("correct")
    val correctComposition: String,
    @SerializedName("oral")
    val correctOral: String,
    @SerializedName("mall")
    val mall: String,
    @SerializedName("infoCenter")
    val infoCenter: String,
    @SerializedName("oralType")
    val correctOralType: String,
    @SerializedName("analysis")
    val quesResolution: String,
    @SerializedName("handcopy")
    val handCopy: String,
    @SerializedName("connecthelp")
    val connectHelp: String
)
