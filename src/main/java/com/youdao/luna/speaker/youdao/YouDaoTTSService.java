/*
 * Plays pronunciation audio with one MediaPlayer, either from a URL (remote, optionally routed
 * through a caching proxy, or a local file path) or from an asset file descriptor. A start call
 * resets the player, loads the source, calls prepareAsync and arms a prepare timeout on a
 * main-looper handler. onPrepared then applies the pending speed and volume, requests audio focus,
 * and starts playback unless stopPlayer has set isStopPlay in the meantime. Most outcomes go
 * through updatePronouncerState, which records the numeric state and forwards it both to the
 * caller's listener and to the global PronounceHelper listener. After stopPlayer, isStopPlay stays
 * set, so resetPlayer must run before a later start will load anything.
 */
package com.youdao.luna.speaker.youdao;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.youdao.luna.speaker.AudioFocusManager;
import com.youdao.luna.speaker.PronounceHelper;
import com.youdao.luna.speaker.PronouncerCache;
import com.youdao.luna.speaker.PronourcerConsts;
import com.youdao.luna.speaker.cacheLog.Logger;
import com.youdao.luna.speaker.tts.AbsPronounceService;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;

/**
 * 有道音频服务：使用MediaPlayer播放在线或本地音频
 */
public class YouDaoTTSService extends AbsPronounceService implements AudioFocusManager.AudioFocusManagerCallBack{

    /**
     * Pending volume for the next prepare. onPrepared applies it and then resets both sides to
     * DEFAULT_VOLUME, so a value set while idle affects only one playback.
     */
    private float leftVolume = DEFAULT_VOLUME;
    private float rightVolume = DEFAULT_VOLUME;
    private Logger LOG = new Logger("YouDaoTTSService",PronourcerConsts.IS_DEBUG);
    private MediaPlayHandler mediaPlayHandler;
    protected static final long PREPARE_TIMEOUT = 3000; // ms
    protected static int WHAT_PREPARE_TIMEOUT = 1024;
    private IPronouncerStateListener iPronouncerStateListener;
    private String playUrl;
    /**
     * Unlike the volume, the speed persists across playbacks and is applied in every onPrepared on
     * API 23 and later.
     */
    private float speed = 1.0f;
    /**
     * Last state passed to updatePronouncerState, starting at -1. playPause reads it to tell
     * whether a paused player can resume.
     */
    private int pronounceState = -1;
    private YouDaoPronouncerUrl pronouncerUrl;

    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private AudioFocusManager mAudioFocusManager;

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mMediaPlayer) {
            // Focus is given up and the pending prepare timeout is cancelled before 103 is
            // reported, so a finished clip cannot later trigger the timeout path.
            mAudioFocusManager.abandonAudioFocus();
            clearTimeOutMessage();
            updatePronouncerState(103);
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mMediaPlayer, int what, int extra) {
            //播放出错时删除该url对应的缓存文件
            try {
                getHelper().deleteFileFromUrl(playUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioFocusManager.abandonAudioFocus();
            clearTimeOutMessage();
            updatePronouncerState(104);
            // Returning false lets MediaPlayer also call the completion listener, so 103 can
            // follow the 104 reported here.
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mMediaPlayer.setVolume(leftVolume,rightVolume);
            // Volume is reset right after it is applied, so a later playback starts at the default
            // unless setPlayVolume is called again.
            leftVolume = DEFAULT_VOLUME;
            rightVolume = DEFAULT_VOLUME;
            // Preparation finished, so the timeout must not fire and release this player.
            clearTimeOutMessage();
            if (iPronouncerStateListener != null){
                iPronouncerStateListener.onAudioDuration(mMediaPlayer.getDuration());
            }
            //prepare成功后，获取到Audio焦点，稍后start播放声音
            if (mAudioFocusManager.requestAudioFocus()) {
                //prepare成功后，如果已停止播放，则不播放
                LOG.info("isStopPlay:" + isStopPlay);
                // stopPlayer may have been called while prepareAsync was still running. In that
                // case the clip is stopped instead of started.
                if (isStopPlay) {
                    mMediaPlayer.stop();
                } else {
                    mMediaPlayer.start();
                    updatePronouncerState(102);
                }
            } else {
                //没有获取焦点
                updatePronouncerState(104);
            }
        }
    };

    /**
     * Builds the focus manager with this object as its callback and creates the player at once, so
     * mMediaPlayer is non-null until ttsDestroy or a timeout releases it.
     */
    protected YouDaoTTSService(Context mContext){
        this.mContext = mContext;
        this.mAudioFocusManager = new AudioFocusManager(mContext,this);
        this.pronouncerUrl = new YouDaoPronouncerUrl();
        ensureMediaPlayer();
    }

    /**
     * Besides the player, this creates a fresh handler each time. That is why it is safe to call
     * again after releaseMediaPlayer has nulled the player.
     */
    private void ensureMediaPlayer(){
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        mMediaPlayer.setOnPreparedListener(onPreparedListener);

        this.mediaPlayHandler = new MediaPlayHandler(Looper.getMainLooper());
    }

    private void playMedia(String url) throws Exception{
        LOG.info("url:" + url);
        if (!TextUtils.isEmpty(url)) {
            if (url.toLowerCase().startsWith(PronourcerConsts.HTTP_SCHEME)) {
                if (getConfig() != null && getConfig().isCache()) {
                    //查询网络缓存（httpProxyServer）
                    url = PronouncerCache.getInstance(mContext).getProxyUrl(url);
                }
                LOG.info("ProxyUrl:" + url);
            }
            // The timeout is armed only after loading begins. Its delay starts from this point,
            // not from startPlayer.
            processNormalMediaPlayer(url);
            processMediaPlayHandler();
        }
    }

    private void playMedia(AssetFileDescriptor assetFileDescriptor) throws Exception{
        LOG.info("AssetFileDescriptor:" + assetFileDescriptor.toString());
        if (assetFileDescriptor != null) {
            processAssetsMediaPlayer(assetFileDescriptor);
            processMediaPlayHandler();
        }
    }

    @Override
    public YouDaoPronouncerUrl getPronouncerUrl() {
        return this.pronouncerUrl;
    }

    /**
     * url播放
     * @param url
     * @param iPronouncerStateListener
     */
    @Override
    public void startPlayer(String url, IPronouncerStateListener iPronouncerStateListener) {
        try {
            LOG.info("url:" + url);
            // playUrl is stored before validation so the error path and the global listener can
            // report which URL failed.
            this.playUrl = url;
            this.iPronouncerStateListener = iPronouncerStateListener;
            // An empty URL reports 104 without touching the player.
            if (TextUtils.isEmpty(url)) {
                handleException();
                return;
            }
            playMedia(url);
        }catch (Exception e){
            e.printStackTrace();
            handleException();
        }
    }

    /**
     * 本地assets播放
     * @param assetFileDescriptor
     * @param iPronouncerStateListener
     */
    @Override
    public void startPlayer(AssetFileDescriptor assetFileDescriptor, IPronouncerStateListener iPronouncerStateListener) {
        try {
            // A null descriptor throws here, and the exception is caught below and reported as
            // 104.
            LOG.info("assetFileDescriptor:" + assetFileDescriptor.getFileDescriptor().toString());
            this.iPronouncerStateListener = iPronouncerStateListener;
            playMedia(assetFileDescriptor);
        }catch (Exception e){
            e.printStackTrace();
            handleException();
        }
    }

    @Override
    public boolean setPlayVolume(float left, float right) {
        try {
            // When playback is active the change applies at once. The stored values are otherwise
            // applied at the next onPrepared.
            if (isPlaying()) {
                mMediaPlayer.setVolume(left, right);
            }
            this.leftVolume = left;
            this.rightVolume = right;
        }catch (Exception e){
            return false;
        }
        return true;
    }

    @Override
    public boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23, so older devices always get false and the speed is not
        // stored.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (isPlaying()) {
                    mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                this.speed = speed;
            }catch (Exception e){
                return false;
            }
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        // After releaseMediaPlayer nulls the player, the inherited answer is used instead.
        return mMediaPlayer != null?mMediaPlayer.isPlaying():super.isPlaying();
    }

    @Override
    public void pause() {
        // Pause and resume act only while focus is held, so calls made after a focus loss or
        // completion are ignored.
        if (mMediaPlayer != null && mAudioFocusManager.isHoldAudioFocus()
                && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();

            updatePronouncerState(111);
        }
    }

    @Override
    public void resume() {
        if (mMediaPlayer != null && mAudioFocusManager.isHoldAudioFocus()
                && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            updatePronouncerState(102);
        }
    }

    @Override
    public void playPause(IPronouncerStateListener iPronouncerStateListener) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            pause();
            if (iPronouncerStateListener != null) {
                iPronouncerStateListener.onStateChanged(111);
            }
        } else if (mMediaPlayer != null && pronounceState == 111){
            resume();
            if (iPronouncerStateListener != null) {
                iPronouncerStateListener.onStateChanged(102);
            }
        }
    }

    @Override
    public void stopPlayer() {
        // The flag is set even if nothing is playing, so a prepare still in flight will stop
        // itself in onPrepared.
        isStopPlay = true;
        LOG.info("stopPlayer()");
        //如果没有prepare成功，在prepare成功后，会根据isStopPlay来决定是否start
        LOG.info("isStopPlay:" + isStopPlay);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mAudioFocusManager.abandonAudioFocus();
            mMediaPlayer.stop();
        }
        // Dropping the listener means the caller receives no further callbacks from this playback,
        // while the global PronounceHelper listener still does.
        clearListener();
    }

    @Override
    public void ttsDestroy() {
        releaseMediaPlayer();
        clearListener();
    }

    @Override
    public void clearListener() {
        iPronouncerStateListener = null;
    }

    /**
     * Audio焦点被抢占时，重置播放状态
     */
    @Override
    public void resetListenerWhenInterrupted() {
        // Two states are reported in order, 107 and then 103, so listeners waiting for 103 are
        // released as well.
        updatePronouncerState(107);
        updatePronouncerState(103);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any focus change, including a gain, is treated as an interruption and stops playback.
        resetListenerWhenInterrupted();
        stopPlayer();
    }

    private void processMediaPlayHandler(){
        // Any earlier timeout is cleared first so that only one is pending per start.
        clearTimeOutMessage();
        startTimeOutMessage();
    }

    private void clearTimeOutMessage(){
        if (mediaPlayHandler != null) {
            mediaPlayHandler.removeMessages(WHAT_PREPARE_TIMEOUT);
        }
    }

    private void startTimeOutMessage(){
        if (mediaPlayHandler != null) {
            long timeOut;
            // The delay is the larger of the configured download timeout and 3000 ms. A config of
            // 5000 gives 5000, and a config of 1000 or no config gives 3000.
            if (getConfig() != null && getConfig().getDownloadTimeOutMillis() >= PREPARE_TIMEOUT) {
                timeOut = getConfig().getDownloadTimeOutMillis();
            } else {
                timeOut = PREPARE_TIMEOUT;
            }
            mediaPlayHandler.sendEmptyMessageDelayed(WHAT_PREPARE_TIMEOUT, timeOut);
        }
    }

    private void processNormalMediaPlayer(String url) throws Exception{

        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }

        // State 101 is sent straight to the listener, bypassing updatePronouncerState. As a result
        // pronounceState and the global listener do not see it on this path, unlike the asset
        // path.
        if (iPronouncerStateListener != null) iPronouncerStateListener.onStateChanged(101);
        // reset returns the player to idle so that a new data source can be set, whatever state
        // the previous clip left it in.
        mMediaPlayer.reset();
        //已停止播放时不再加载
        LOG.info("isStopPlay:" + isStopPlay);
        // On this early return playMedia still arms the timeout, which later fires, releases the
        // player and reports 105.
        if (isStopPlay) return;
        if (url.startsWith("file://")) {
            try {
                String locationPath = url.replaceAll("file://","");
                mMediaPlayer.setDataSource(locationPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mMediaPlayer.setDataSource(url);
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.prepareAsync();
    }

    private void processAssetsMediaPlayer(AssetFileDescriptor assetFileDescriptor) throws Exception{

        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }

        updatePronouncerState(101);
        mMediaPlayer.reset();
        //已停止播放时不再加载
        if (isStopPlay) return;
        // Offset and length limit playback to this asset's slice of the shared file descriptor.
        mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.prepareAsync();
        // The descriptor is closed right after prepareAsync, which is skipped when isStopPlay
        // caused the early return.
        assetFileDescriptor.close();
    }

    private void releaseMediaPlayer(){
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (mediaPlayHandler != null) {
                // Clearing every message on this handler prevents a stale timeout from acting on a
                // player created later.
                mediaPlayHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void handleException(){
        mAudioFocusManager.abandonAudioFocus();
        clearTimeOutMessage();
        updatePronouncerState(104);
    }

    @Override
    public void resetPlayer() {
        // This is the only place shown that clears isStopPlay. Without it, loads after stopPlayer
        // return early.
        isStopPlay = false;
        if (mAudioFocusManager != null){
            mAudioFocusManager.abandonAudioFocus();
        }

        if (mMediaPlayer != null){
            if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    private void updatePronouncerState(int iPronouncerState){
        pronounceState = iPronouncerState;
        if (iPronouncerStateListener != null) iPronouncerStateListener.onStateChanged(iPronouncerState);
        if (PronounceHelper.newInstance().getListener() != null){
            // The global listener's success flag is true only for 103, and it is given the last
            // stored playUrl, which may belong to an earlier clip when assets are played.
            PronounceHelper.newInstance().getListener().onPlayEnd(iPronouncerState == 103,playUrl,iPronouncerState);
        }
    }

    private YouDaoTTSConfig getConfig(){
        return getHelper().getConfig();
    }

    private YouDaoTTSHelper getHelper(){
        return YouDaoTTSHelper.newInstance();
    }

    /**
     * Runs on the main looper. Its only message is the prepare timeout, which resets the pending
     * volume, gives up focus, releases the player and reports 105.
     */
    private class MediaPlayHandler extends Handler{
        public MediaPlayHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_PREPARE_TIMEOUT){
                leftVolume = DEFAULT_VOLUME;
                rightVolume = DEFAULT_VOLUME;
                mAudioFocusManager.abandonAudioFocus();
                releaseMediaPlayer();
                updatePronouncerState(105);
            }
        }
    }
}
