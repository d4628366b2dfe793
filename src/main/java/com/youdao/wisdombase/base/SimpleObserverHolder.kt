/*
 * Keeps LiveData-to-Observer pairs in map; onDestroy removes each observer from its LiveData, then
 * empties the map.
 */
package com.youdao.wisdombase.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SimpleObserverHolder {
    val map = HashMap<LiveData<*>, Observer<*>>()

    fun onDestroy() {
        val entrySet = map.entries
        for(entry in entrySet) {
            val key = entry.key as LiveData<Any?>
            val value = entry.value as Observer<Any?>
            key.removeObserver(value)
        }
        map.clear()
    }
}
