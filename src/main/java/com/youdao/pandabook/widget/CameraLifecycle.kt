/*
 * Copies the state of whatever lifecycle it observes into its own LifecycleRegistry, so it can be
 * handed out as a separate LifecycleOwner that follows that state. Callbacks arrive only after it
 * is added as an observer to another lifecycle; until then its state stays INITIALIZED.
 */
package com.youdao.pandabook.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class CameraLifecycle : LifecycleOwner, DefaultLifecycleObserver {

    /**
     * Passing this makes the registry report this object as its owner.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Pause and stop each step the state back one level, reversing resume and start.
     */
    override fun onPause(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Destruction of the observed owner moves this owner to DESTROYED as well.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
