package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

/**
 * The defaults describe an empty page: zero counts and an empty pageData list.
 */
data class PageJsonBean<T>(
    /** 数据总数量 */
    @SerializedName("Count") var count: Int = 0,
    /** 总页数 */
    @SerializedName("TotalPage") var totalPage: Int = 0,
    /** 当前第几页 */
    @SerializedName("CurPage") var curPage: Int = 0,
    /** 数据 */
    @SerializedName("PageData") var pageData: List<T> = arrayListOf(),
)
