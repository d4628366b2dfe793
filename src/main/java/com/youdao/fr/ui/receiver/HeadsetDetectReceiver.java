/*
 * Turns wired-headset plug broadcasts into callbacks: onReceive checks the action and the presence
 * of the state extra, then reports state 1 as connected and state 0 as disconnected to the single
 * listener set through setOnHeadsetDetectListener.
 */
package com.youdao.fr.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class HeadsetDetectReceiver  extends BroadcastReceiver {//耳机插拔监听

    /**
     * 有线耳机插拔监听接口
     */
    public interface OnHeadsetDetectListener{
        void isHeadsetDetectConnected(boolean isConnected);
    }

    private OnHeadsetDetectListener onHeadsetDetectLintener;

    public void setOnHeadsetDetectListener(OnHeadsetDetectListener l){
        this.onHeadsetDetectLintener = l;
    }


    /**
     * 插拔耳机广播到来
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")){
            if(onHeadsetDetectLintener == null){
                return;
            }
            // Any state other than 0 or 1 is ignored; the default 0 is never used because hasExtra
            // was checked first.
            int state = intent.getIntExtra("state", 0);
            if(state == 1){     //有线耳机插入
                onHeadsetDetectLintener.isHeadsetDetectConnected(true);
            }else if(state == 0){
                onHeadsetDetectLintener.isHeadsetDetectConnected(false);
            }
        }
    }

}
