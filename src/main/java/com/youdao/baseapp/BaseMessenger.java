/*
 * Keeps a static registry of live messengers keyed by hashCode. Construction adds the instance,
 * destroy removes it and marks it destroyed, and subclasses can call checkDestroy to fail once
 * that happened. A separate destroy-allowed flag calls onDestroyAllowed when set to true.
 */
package com.youdao.baseapp;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

public abstract class BaseMessenger extends BaseSupporter {
    public static final String MESSENGER_ID = "messenger_id";
    private static SparseArray<BaseMessenger> mMessengerPool = new SparseArray<>();

    private Context mContext;
    private boolean mIsDestroy = false;
    private boolean mIsDestroyAllowed = false;

    public BaseMessenger(Application application) {
        mContext = application;
        // Two messengers with equal hashCode share a key, so the later one replaces the earlier in
        // the pool.
        mMessengerPool.put(hashCode(), this);
    }

    public Context context() {
        return mContext;
    }

    /**
     * Unchecked cast: returns null for an unknown id, and a wrong T surfaces as ClassCastException
     * at the caller.
     */
    public static <T extends BaseMessenger> T getMessengerById(int id) {
        return (T) mMessengerPool.get(id);
    }

    /**
     * 获取messenger对应的messengerId
     */
    public static int getMessengerIdByMessenger(BaseMessenger messenger) {
        return messenger.hashCode();
    }

    /**
     * Removes only the pool entry; unlike destroyInternal it does not mark the messenger
     * destroyed.
     */
    public static void removeViewById(int id) {
        mMessengerPool.remove(id);
    }

    public final void destroyInternal() {
        mMessengerPool.remove(hashCode());
        mIsDestroy = true;
    }

    protected abstract void onDestroyAllowed();

    protected final void checkDestroy() {
        if (mIsDestroy) {
            throw new IllegalArgumentException("messenger has been destroy ! please check");
        }
    }

    public final boolean isDestroyAllowed() {
        return mIsDestroyAllowed;
    }

    /**
     * onDestroyAllowed runs on every call with true, including repeated ones.
     */
    public final void setDestroyAllowed(boolean destroyAllowed) {
        mIsDestroyAllowed = destroyAllowed;
        if (destroyAllowed) {
            onDestroyAllowed();
        }
    }

    public final boolean isDestroy() {
        return mIsDestroy;
    }

    public void destroy() {
        destroyInternal();
    }

}
