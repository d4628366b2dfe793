package com.youdao.baseapp.activity;

import android.os.Bundle;
import android.util.Log;

import com.youdao.baseapp.BaseMessenger;
import com.youdao.baseapp.MessengerHelper;
import com.youdao.baseapp.R;
import com.youdao.baseapp.utils.ToastUtils;

/**
 * 以Messenger为数据载体，不需要在Intent中添加传优数据，
 * 需要操作Messenger的保存，释放等操作
 */

public class MessengerBaseActivity<M extends BaseMessenger> extends
        RootBaseActivity {

    private static final String TAG = "MessengerBaseActivity";

    protected boolean mIsRestored;
    protected M mMessenger;
    protected int mMessengerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the messenger is found by the id that onSaveInstanceState stored. On
        // first launch it comes from checkMessenger.
        mIsRestored = savedInstanceState != null;
        Log.d(TAG, "mIsRestored = " + mIsRestored + ",savedInstanceState = " + savedInstanceState);
        if (mIsRestored) {
            mMessenger = (M) MessengerHelper.getMessengerById(savedInstanceState.getInt("messenger_id"));
        } else {
            mMessenger = (M) MessengerHelper.checkMessenger(this);
        }
        // With no messenger, onCreate returns early and leaves mMessenger null, so subclasses must
        // check it after super.onCreate.
        if (mMessenger == null) {
            finish();
            ToastUtils.show(this, R.string.bpContext_lose);
            return;
        }
        mMessengerId = MessengerHelper.getMessengerIdByMessenger(mMessenger);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState : outState before = " + " " + outState.keySet().size());
        // The key must match the one read in onCreate.
        outState.putInt("messenger_id", mMessengerId);
        Log.d(TAG, "onSaveInstanceState : outState after = " + " " + outState.keySet().size());
    }
}
