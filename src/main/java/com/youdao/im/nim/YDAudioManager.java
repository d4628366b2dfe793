/*
 * Holds one NIM SDK AudioPlayer and one AudioRecorder behind null-checked methods. A call made
 * before the matching init method does nothing, or returns false or -1. A player comes from one of
 * the initAudioPlayer overloads and a recorder from initAudioRecord. Calling an init method again
 * replaces the object held in that field.
 */
package com.youdao.im.nim;

import android.content.Context;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

public class YDAudioManager {

    AudioPlayer player ;
    AudioRecorder recorder;

    public void initAudioPlayer(Context context,String path,OnPlayListener listener){
        player = new AudioPlayer(context, path, listener);
    }

    /**
     * Creates a player with no path or listener; setDataSource and setOnPlayListener supply them
     * later.
     */
    public void initAudioPlayer(Context context){
        this.player = new AudioPlayer(context);
    }

    public void setOnPlayListener(OnPlayListener listener){
        if(player != null)player.setOnPlayListener(listener);
    }

    public void startPlayer(int streamType){
        if(player !=null)player.start(streamType);
    }

    public void stopPlayer() {
        if(player !=null) player.stop();
    }

    public boolean isPlaying(){
        if(player!=null) return player.isPlaying();
        return false;
    }


    public void setDataSource(String path){
        if(player != null)player.setDataSource(path);
    }

    public void initAudioRecord(Context context,int maxDuration,IAudioRecordCallback iAudioRecordCallback){
        // Recordings are always AAC. maxDuration goes to the SDK recorder unchanged, and results
        // come back through iAudioRecordCallback.
        recorder = new AudioRecorder(context, RecordType.AAC, maxDuration,iAudioRecordCallback);
    }

    /**
     * 开始录音
     * <p/>
     */
    public void startRecord() {
        if(recorder != null) {
            recorder.startRecord();
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        if(recorder != null) {
            // Passes true to mark the recording as cancelled. stopRecord goes through the same
            // completeRecord call with false.
            recorder.completeRecord(true);
        }
    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        if(recorder != null) {
            recorder.completeRecord(false);
        }
    }

    /**
     * 销毁语音录制对象
     * <p/>
     */
    public void destroyAudioRecorder() {
        if(recorder != null) {
            recorder.destroyAudioRecorder();
        }
    }

    /**
     * 是否正在录音
     * <p/>
     *
     * @return 是否正在录音
     */
    public boolean isRecording() {
        if(recorder!=null) {
            return recorder.isRecording();
        }
        return false;
    }

    public int getCurrentRecordMaxAmplitude(){
        if (recorder!=null)return recorder.getCurrentRecordMaxAmplitude();
        // -1 is returned only when initAudioRecord has not yet created a recorder.
        return -1;
    }

}
