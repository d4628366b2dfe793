/*
 * Runs a block against a LifecycleOwner at a given lifecycle point. The block runs at once if the
 * owner is already there; otherwise a one-shot observer removes itself and then runs the block on
 * the matching callback.
 */
package com.youdao.fr.ui.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 具备知道的生命周期后执行
 */
fun <T : LifecycleOwner> T.runIfResumed(block: (T) -> Unit) {
    // RESUMED is the highest state, so only an owner that is resumed right now runs the block at
    // once. A started or paused owner waits for the next onResume.
    if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        block.invoke(this)
    } else {
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                block.invoke(this@runIfResumed)
            }
        })
    }
}

/**
 * 具备知道的生命周期后执行
 */
fun <T : LifecycleOwner> T.runIfCreated(block: (T) -> Unit) {
    if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        && this.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
        block.invoke(this)
    } else {
        // A DESTROYED owner also reaches this branch but never gets onCreate, so for it the block
        // never runs.
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                block.invoke(this@runIfCreated)
            }
        })
    }
}

/**
 * 在生命中期(销毁)后执行
 */
fun <T : LifecycleOwner> T.runIfDestroyed(block: (T) -> Unit) {
    if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        block.invoke(this)
    } else {
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                block.invoke(this@runIfDestroyed)
            }
        })
    }
}
