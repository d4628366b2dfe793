/*
 * Callbacks that AudioScore uses to report connection, each scoring result, and failure.
 */
package com.youdao.repeat.score.service

import com.youdao.repeat.score.RepeatError

interface ScoreListener {
    fun onConnect()
    fun onSuccess(result: String, isLast: Boolean)
    fun onFailure(error: RepeatError, throwable: Throwable? = null)
}
