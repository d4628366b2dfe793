package com.youdao.wisdom.api

/**
 * Implementers keep mIsLoaded themselves; this interface only declares the flag's accessors.
 */
interface PGCItemCommonApi {
    fun getMIsLoaded(): Boolean
    fun setMIsLoaded(isLoaded: Boolean)
    fun refreshData()
    fun lazyInit()
}
