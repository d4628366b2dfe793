package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument constructor exists; pageData starts empty.
 */
data class PageJsonBean<T>(
    @SerializedName("Count") var count: Int = 0,
    @SerializedName("TotalPage") var totalPage: Int = 0,
    @SerializedName("CurPage") var curPage: Int = 0,
    @SerializedName("PageData") var pageData: List<T> = arrayListOf()
)
