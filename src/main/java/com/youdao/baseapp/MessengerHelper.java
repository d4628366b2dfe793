/*
 * Static helpers that carry a BaseMessenger between activities as the int extra "messenger_id" and
 * resolve it back through BaseMessenger's id lookup. checkMessenger adds a fallback: when no
 * messenger resolves, it shows a toast and finishes the activity.
 */
package com.youdao.baseapp;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.youdao.baseapp.utils.ToastUtils;

public class MessengerHelper {
    /**
     * 判断获取Messenger，无Messenger时稍作提示并退出
     * @param activity
     * @param <T>
     * @return  返回null 意味着出现异常，并退出
     */
    public static <T extends BaseMessenger> T checkMessenger(AppCompatActivity activity){
        T messenger = getMessenger(activity);
        // finish does not stop the calling method, so callers must still check for null and
        // return.
        if(null==messenger){
            ToastUtils.show(activity, R.string.bpContext_lose);
            activity.finish();
        }
        return messenger;
    }

    public static <T extends BaseMessenger> T getMessenger(AppCompatActivity activity){
        Intent intent = activity.getIntent();
        T messenger = null;
        if(intent != null) {
            // A missing extra defaults to 0, which is passed to the lookup unchanged.
            int messengerId = intent.getIntExtra("messenger_id", 0);
            messenger = BaseMessenger.getMessengerById(messengerId);
        }
        return messenger;
    }

    public static <T extends BaseMessenger> T getMessengerById(int messengerId){
        return BaseMessenger.getMessengerById(messengerId);
    }

    public static  int getMessengerId(AppCompatActivity activity){
        Intent intent = activity.getIntent();
        if(intent != null) {
            return intent.getIntExtra("messenger_id", 0);
        }
        // Without an intent, the id is 0, the same as a missing extra.
        return  0;
    }

    public static  int getMessengerIdByMessenger(BaseMessenger messenger){
        return BaseMessenger.getMessengerIdByMessenger(messenger);
    }

    public static Intent getMessengerIntent(Intent oldIntent, int messengerId){
        // Modifies the given intent and returns the same object.
        oldIntent.putExtra("messenger_id", messengerId);
        return oldIntent;
    }
}
