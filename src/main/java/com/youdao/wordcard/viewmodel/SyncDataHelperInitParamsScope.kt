/*
 * A scope with only a Job, so launched coroutines run on Dispatchers.Default.
 */
package com.youdao.wordcard.viewmodel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SyncDataHelperInitParamsScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Job()
}
