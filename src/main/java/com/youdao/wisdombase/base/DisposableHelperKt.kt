/*
 * Ties Rx disposables to Android owners. For a ViewModelStoreOwner, it keeps one
 * CompositeDisposable per owner and stores it in that owner's DefaultViewModel. It also records
 * the reverse mapping, so DefaultViewModel.onCleared can remove both entries and dispose. For a
 * LifecycleOwner, it keeps one DisposableManager per owner, adds disposables to it, and drops the
 * map entry on destroy. Both paths create their entry with double-checked locking on the map, and
 * any exception is printed rather than thrown.
 */
@file:JvmName("DisposableHelperKt")

package com.youdao.wisdombase.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.youdao.baseapp.helper.DisposableManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

private val ownerTrackMap = hashMapOf<LifecycleOwner, DisposableManager>()

internal val viewModelTackMap = hashMapOf<ViewModelStoreOwner, CompositeDisposable>()

/**
 * Reverse index that lets DefaultViewModel find its owner's entry from the composite it holds.
 */
internal val viewModelTackMapHelper = hashMapOf<CompositeDisposable, ViewModelStoreOwner>()

fun ViewModelStoreOwner.track(disposable: Disposable) {
    disposable.bind(this)
}

fun Disposable.bind(viewModelStoreOwner: ViewModelStoreOwner) {
    try {
        // The first read takes no lock. The second read, under the lock, makes two threads binding
        // to the same owner share one composite.
        var compositeDisposable = viewModelTackMap[viewModelStoreOwner]
        if (compositeDisposable == null) {
            synchronized(viewModelTackMap) {
                compositeDisposable = viewModelTackMap[viewModelStoreOwner]
                if (compositeDisposable == null) {
                    compositeDisposable = CompositeDisposable()
                    // ViewModelProvider returns the same DefaultViewModel for this owner, so its
                    // onCleared later disposes this composite.
                    ViewModelProvider(viewModelStoreOwner).get(DefaultViewModel::class.java).compositeDisposable = compositeDisposable
                    viewModelTackMap[viewModelStoreOwner] = compositeDisposable!!
                    viewModelTackMapHelper[compositeDisposable!!] = viewModelStoreOwner
                }
            }
        }
        compositeDisposable!!.add(this)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun Disposable.bind(owner: LifecycleOwner) {
    try {
        // An owner that is already destroyed will send no further destroy event, so the disposable
        // is disposed at once instead of being tracked.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            this.dispose()
            return
        }
        var disposeManager = ownerTrackMap[owner]
        if (disposeManager == null) {
            synchronized(ownerTrackMap) {
                disposeManager = ownerTrackMap[owner]
                if (disposeManager == null) {
                    disposeManager = DisposableManager(owner)
                    ownerTrackMap[owner] = disposeManager!!
                    // Drops the map entry when the owner is destroyed, so the map no longer refers
                    // to it.
                    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            ownerTrackMap.remove(owner)
                        }

                    })
                }
            }
        }
        disposeManager!!.add(this)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
