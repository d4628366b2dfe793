/*
 * Turns a single Boolean permission result into onSuccess or onFailure for subclasses, which
 * supply only those two methods. Subscription, errors and completion are only logged, so an error
 * calls neither callback.
 */
package com.youdao.permission;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PermissionCallBack implements Observer<Boolean> {

    @Override
    public void onSubscribe(Disposable d) {
        Log.d("PermissionCallBack", d + "");
    }

    @Override
    public void onNext(Boolean result) {
        if (result) {
            onSuccess();
        } else {
            onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("PermissionCallBack--", "onError:" + e);
    }

    @Override
    public void onComplete() {
        Log.d("PermissionCallBack", "onComplete");
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
