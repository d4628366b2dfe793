/*
 * Extension that records the observer in the holder's map, keyed by this LiveData, and then
 * registers it with the lifecycle owner as usual.
 */
@file:JvmName("CustomLiveDataKt")

package com.youdao.wisdombase.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(holder: SimpleObserverHolder, owner: LifecycleOwner, observer: Observer<in T>) {
        holder.map[this] = observer
        this.observe(owner, observer)
    }
