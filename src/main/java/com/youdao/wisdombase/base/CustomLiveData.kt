/*
 * MutableLiveData that records each observer under a caller-chosen key, besides the normal
 * lifecycle-bound registration, and exposes that record through getObservers.
 */
package com.youdao.wisdombase.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class CustomLiveData<T> : MutableLiveData<T>() {
    private val observerMap = hashMapOf<Any, MutableList<Observer<in T>>>()
    fun observe(realOwner: Any, owner: LifecycleOwner, observer: Observer<in T>) {
        // Makes an empty list the first time a key is seen. The same observer is listed once per
        // key but is still passed to super.observe each time.
        observerMap[realOwner] ?: let {
            observerMap.put(realOwner, mutableListOf())
        }
        observerMap[realOwner]?.let {
            if (!it.contains(observer)) {
                it.add(observer)
            }
        }
        super.observe(owner, observer)
    }

    fun getObservers(): HashMap<Any, MutableList<Observer<in T>>> {
        return observerMap
    }
}
