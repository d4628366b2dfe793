/*
 * Runs submitted tasks one at a time on a single background thread, so queued log writes reach the
 * file in the order they were submitted.
 */
package com.youdao.log

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LogExecutor {

    private lateinit var executorService: ExecutorService

    init {
        executorService = Executors.newSingleThreadExecutor()
    }

    fun runOnLogThread(runnable: Runnable) {
        executorService.submit(runnable)
    }
}
