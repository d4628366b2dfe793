package com.torvora.wordcard.blelibrary.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Coroutine scope over a bare Job with no dispatcher, so launches run on Dispatchers.Default.
 */
class SyncDataHelperScope: CoroutineScope {
    override val coroutineContext: CoroutineContext = Job()

}
