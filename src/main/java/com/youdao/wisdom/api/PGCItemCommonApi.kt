package com.youdao.wisdom.api

/**
 * Implementers keep mIsLoaded themselves; this interface only declares the flag.
 */
interface PGCItemCommonApi {
    var mIsLoaded: Boolean
    fun refreshData()
    fun lazyInit()
}
