/*
 * Extension that binds a Disposable to a LifecycleOwner, sharing one DisposableManager per owner
 * through a file-wide list of Groups.
 */
@file:JvmName("DisposableManagerKt")

package com.youdao.baseapp.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

private val ownerStack = ArrayList<Group>()

fun Disposable.with(owner: LifecycleOwner) {
    try {
        // A destroyed owner sends no further ON_DESTROY, so the disposable is disposed
        // immediately.
        if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            dispose()
            return
        }
        val iterator = ownerStack.iterator()
        var temp: Group?
        while (iterator.hasNext()) {
            temp = iterator.next()
            if (temp.owner != null) {
                if (temp.owner == owner) {
                    // A group can have an owner but no manager, so a manager is created on demand.
                    if (temp.disposableManager == null) {
                        temp.disposableManager = DisposableManager(owner)
                    }
                    temp.disposableManager?.add(this)
                    return
                }
            } else {
                // Groups whose owner now reads null are removed during the scan.
                iterator.remove()
            }
        }
        temp = Group()
        temp.owner = owner
        temp.disposableManager = DisposableManager(owner)
        temp.disposableManager?.add(this)
        // New groups go first in the list, so the newest owner is matched earliest.
        ownerStack.add(0, temp)
    } catch (e: Throwable) {
    }
}
