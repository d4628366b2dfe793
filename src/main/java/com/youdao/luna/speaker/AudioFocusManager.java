/*
 * Wraps AudioManager focus handling for playback. requestAudioFocus asks for transient focus on
 * the music stream and records whether it was granted, and abandonAudioFocus releases focus and
 * clears that flag. System focus changes are filtered so that only a loss or a transient loss
 * reaches the supplied callback. This object stays registered as the focus listener from a request
 * until abandonAudioFocus is called.
 */
package com.youdao.luna.speaker;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG= "AudioFocusManager";

    private Context context;
    private AudioManager audioManager;
    //标记音频焦点"暂时丧失"的紧急是否需要再次回复播放
    private boolean needResume = false;

    //是否已经获取焦点
    private boolean holdAudioFocus;

    //监听器
    private AudioFocusManagerCallBack callBack;

    public interface AudioFocusManagerCallBack {
        void onAudioFocusChange(int focusChange);
    }

    public AudioFocusManager(Context context, AudioFocusManagerCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * 请求音频焦点
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public boolean requestAudioFocus() {
        // AUDIOFOCUS_GAIN_TRANSIENT tells other apps the interruption is short. Any result other
        // than AUDIOFOCUS_REQUEST_GRANTED counts as not held.
        holdAudioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return holdAudioFocus;
    }

    /**
     * 放弃音频焦点
     */
    public void abandonAudioFocus() {
        int abandonAudioFocus = audioManager.abandonAudioFocus(this);
        holdAudioFocus = false;
        Log.i("Pronouncer","abandonAudioFocus:" + abandonAudioFocus);
    }

    public boolean isHoldAudioFocus() {
        return holdAudioFocus;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i("Pronouncer","onAudioFocusChange:" + focusChange + " " + Thread.currentThread().toString());
        // Gains and duckable losses fall through, so the callback never sees AUDIOFOCUS_GAIN or
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK.
        switch (focusChange) {
            //失去焦点
            case AudioManager.AUDIOFOCUS_LOSS:
            //短暂失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if(callBack != null) {
                    callBack.onAudioFocusChange(focusChange);
                }
                break;
        }
    }
}
