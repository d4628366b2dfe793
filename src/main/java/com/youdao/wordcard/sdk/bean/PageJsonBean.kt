package com.youdao.wordcard.sdk.bean

/**
 * Every field has a default, so a no-argument constructor exists; PageData starts empty.
 */
data class PageJsonBean<T>(
    var Count: Int = 0,
    var TotalPage: Int = 0,
    var CurPage: Int = 0,
    var PageData: List<T> = arrayListOf()
)
