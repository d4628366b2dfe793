/*
 * Ties UI work to a lifecycle owner: main-thread runnables and other RxJava disposables all go
 * into one DisposableManager built from that owner.
 */
package com.youdao.hardware.common.web;

import androidx.lifecycle.LifecycleOwner;

import com.youdao.baseapp.helper.DisposableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SimpleJsApi {

    private DisposableManager disposableManager;

    public SimpleJsApi(LifecycleOwner owner) {
        disposableManager = new DisposableManager(owner);
    }

    public void runOnUIThread(Runnable runnable) {
        // Scheduling on a new main-thread worker returns a Disposable, which is registered so the
        // pending runnable is tracked with the others.
        disposableManager.add(AndroidSchedulers.mainThread().createWorker().schedule(runnable));
    }

    public void addDisposable(Disposable disposable) {
        disposableManager.add(disposable);
    }

}
