/*
 * Mirrors another lifecycle owner's state into its own LifecycleRegistry: once it is registered as
 * an observer of some owner, each callback sets the registry to the matching state, so anything
 * bound to this owner follows that owner. Pause steps back to STARTED and stop steps back to
 * CREATED, which keeps the Lifecycle state order.
 */
package com.youdao.oralsdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

class CameraLifecycle implements LifecycleOwner, DefaultLifecycleObserver {

    /**
     * Created with this object as owner, and getLifecycle hands out this same registry, so
     * observers see every state set here.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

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
