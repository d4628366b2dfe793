package com.torvora.wordcard.blelibrary.bean

/**
 * The defaults describe an empty page: zero counts and an empty PageData list.
 */
data class PageJsonBean<T>(
    /** 数据总数量 */
    var Count: Int = 0,
    /** 总页数 */
    var TotalPage: Int = 0,
    /** 当前第几页 */
    var CurPage: Int = 0,
    /** 数据 */
    var PageData: List<T> = arrayListOf(),
)
