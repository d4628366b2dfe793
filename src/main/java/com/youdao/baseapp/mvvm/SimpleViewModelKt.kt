/*
 * Observer extensions for LiveData of Data that skip the value already held when observation
 * starts, which LiveData would otherwise hand to a new observer; non-mutable LiveData is observed
 * unfiltered.
 */
@file:JvmName("SimpleViewModelKt")

package com.youdao.baseapp.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<Data<T>>.observeForeverIgnoreInitValue(observer: Observer<Data<T>>) {
    if (this !is MutableLiveData<Data<T>>) {
        observeForever(observer)
    } else {
        // Captured once; a clone of the current value keeps its version and is skipped too, while
        // null means nothing is filtered.
        val lastVersion = value?.version
        observeForever {
            if (lastVersion == null || it.version != lastVersion) {
                observer.onChanged(it)
            }
        }
    }
}

fun <T> LiveData<Data<T>>.observeIgnoreInitValue(owner: LifecycleOwner, observer: Observer<Data<T>>) {
    if (this !is MutableLiveData<Data<T>>) {
        observe(owner, observer)
    } else {
        val lastVersion = value?.version
        observe(owner) {
            if (lastVersion == null || it.version != lastVersion) {
                observer.onChanged(it)
            }
        }
    }
}
