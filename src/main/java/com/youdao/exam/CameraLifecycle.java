/*
 * Acts both as a LifecycleOwner and as an observer, copying each lifecycle event it receives into
 * its own LifecycleRegistry. Once it is added as an observer to another owner, anything bound to
 * this object follows that owner's state. Until the first event arrives the registry stays at its
 * initial state.
 */
package com.youdao.exam;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

class CameraLifecycle implements LifecycleOwner, DefaultLifecycleObserver {

    private final LifecycleRegistry lifecycleRegistry;

    public CameraLifecycle() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Lifecycle has no paused state, so pause steps back to STARTED and stop steps back to
        // CREATED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
