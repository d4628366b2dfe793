/*
 * Adapts the fragment permission result callback to a version that also receives a condition fixed
 * at construction. Each of the three result methods passes the fragment and request code on with
 * that stored condition, so subclasses write only the overloads that take the condition.
 */
package com.youdao.apisupport;

import androidx.fragment.app.Fragment;

public abstract class DefFragmentOnPermissionCallback<Condition> implements
        IPermissions.OnPermissionGrantedResultCallback<Fragment>, IPermissions.OnGrantedCallbackWithPreCondition<Fragment, Condition> {

    private final Condition mCondition;

    public DefFragmentOnPermissionCallback(Condition condition) {
        mCondition = condition;
    }

    @Override
    public void onGranted(Fragment fragment, int requestCode) {
        onGranted(fragment, mCondition, requestCode);
    }

    @Override
    public void onDenyTemp(Fragment fragment, int requestCode) {
        onDenyTemp(fragment, mCondition, requestCode);
    }

    @Override
    public void onDenyPermanent(Fragment fragment, int requestCode) {
        onDenyPermanent(fragment, mCondition, requestCode);
    }
}
