/*
 * Adapts the activity permission result callback to a version that also receives a condition fixed
 * at construction. Each of the three result methods forwards the activity and request code
 * together with that stored condition, so subclasses implement only the overloads that take the
 * condition.
 */
package com.youdao.apisupport;

import android.app.Activity;

public abstract class DefActivityOnPermissionCallback<Condition> implements
        IPermissions.OnPermissionGrantedResultCallback<Activity>, IPermissions.OnGrantedCallbackWithPreCondition<Activity, Condition> {

    private final Condition mCondition;

    public DefActivityOnPermissionCallback(Condition condition) {
        mCondition = condition;
    }

    @Override
    public void onGranted(Activity activity, int requestCode) {
        onGranted(activity, mCondition, requestCode);
    }

    @Override
    public void onDenyTemp(Activity activity, int requestCode) {
        onDenyTemp(activity, mCondition, requestCode);
    }

    @Override
    public void onDenyPermanent(Activity activity, int requestCode) {
        onDenyPermanent(activity, mCondition, requestCode);
    }
}
