/*
 * Plays speech audio through one reused Android MediaPlayer. The audio comes either from a URL,
 * which is optionally rewritten to a local caching proxy, or from text sent as a POST request. For
 * text, a finished cache file is played directly; otherwise the audio is streamed through a
 * MediaDataSource on API 23 and up, or downloaded to a file first on older releases. Each start
 * resets the player, reports state 101, calls prepareAsync and arms a two-second timeout;
 * onPrepared disarms it, applies the pending volume and speed, requests audio focus and starts
 * playback. Completion, errors, timeout and focus changes abandon focus and report a state code to
 * the per-call listener and to the PronounceHelper listener. The isStopPlay flag, set by
 * stopPlayer and cleared by resetPlayer, is checked before setDataSource and again in onPrepared,
 * so a stop that races an asynchronous load keeps playback from starting.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.content.Context;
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
import com.youdao.luna.speaker.ProxyCacheUtils;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.cacheLog.Logger;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;

import java.io.File;
import java.io.IOException;

/**
 * 添加离线合成的自研服务能力。
 */
public class YouDaoSelfTTSSupportOfflineService extends AbsYouDaoSelfPronounceService implements AudioFocusManager.AudioFocusManagerCallBack {
    private final Logger LOG;
    //私有属性
    private final YouDaoSelfPronouncerUrl pronouncerUrl;
    /**
     * Pending volume and speed that onPrepared applies; the volume pair is reset to DEFAULT_VOLUME
     * after each prepare, so it covers one playback only, while speed carries over to later
     * playbacks.
     */
    private float leftVolume = DEFAULT_VOLUME;
    private float rightVolume = DEFAULT_VOLUME;
    private float speed = 1.0f;
    /**
     * Milliseconds allowed between starting a load and onPrepared before MediaPlayHandler releases
     * the player and reports state 105.
     */
    private static final long PREPARE_TIMEOUT = 2000;
    /**
     * playPause resumes only up to 99% of the duration: for a 2000 ms clip the limit is 1980, so a
     * pause at 1980 ms resumes and one at 1985 ms stops the player instead.
     */
    private static final float ALMOST_DONE_RATIO = 0.99f;
    /**
     * Message code for the single prepare timeout, removed again by clearTimeOutMessage.
     */
    private static final int WHAT_PREPARE_TIMEOUT = 1024;
    /**
     * pronounce state.
     */
    private int pronounceState = -1;
    /**
     * Audio play help.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created on the first text playback that needs streaming on API 23+, then reused.
     */
    private YouDaoSelfMediaDataSource mediaDataSource;
    /**
     * Reported to the shared listener on every state change and used by the error listener to
     * delete the cache for this URL.
     */
    private String playUrl;
    /**
     * 处理音频准备超时的handler
     */
    private MediaPlayHandler mediaPlayHandler;
    /**
     * State listener.
     */
    private IPronouncerStateListener iPronouncerStateListener;
    private final AudioFocusManager mAudioFocusManager;
    private final Context context;

    /**
     * Player and timeout handler exist from construction; after releaseMediaPlayer nulls the
     * player, the next playback path recreates both through ensureMediaPlayer.
     */
    protected YouDaoSelfTTSSupportOfflineService(Context context) {
        LOG = new Logger("YouDaoSelfTTSService", PronourcerConsts.IS_DEBUG);
        this.context = context;
        mAudioFocusManager = new AudioFocusManager(context, this);
        pronouncerUrl = new YouDaoSelfPronouncerUrl();
        ensureMediaPlayer();
    }

    /**
     * Builds a fresh player wired to the three listeners, plus a new timeout handler on the main
     * looper, so callbacks and timeouts are handled there.
     */
    private void ensureMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        mMediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayHandler = new MediaPlayHandler(Looper.getMainLooper());
    }

    /**
     * An empty URL, or any exception during setup, ends in handleException and state 104 instead
     * of being thrown to the caller.
     */
    @Override
    public void startPlayer(String url, IPronouncerStateListener iPronouncerStateListener) {
        try {
            LOG.info("url:" + url);
            this.playUrl = url;
            this.iPronouncerStateListener = iPronouncerStateListener;
            if (TextUtils.isEmpty(url)) {
                handleException();
                return;
            }
            playMedia(url);
        } catch (Exception pronouncerException) {
            pronouncerException.printStackTrace();
            handleException();
        }
    }

    @Override
    public YouDaoSelfPronouncerUrl getPronouncerUrl() {
        return pronouncerUrl;
    }

    /**
     * Request params are built from the word and code before the URL is checked, so a failure
     * while building them also ends in handleException; the timeout is armed only after the data
     * source or download has been started.
     */
    @Override
    public void startPlayer(String word, String pronounceUrl, YoudaoTTSCode youdaoTTSCode,
                            IPronouncerStateListener iPronouncerStateListener) {
        try {
            LOG.info("url:" + pronounceUrl + " text:" + word);
            this.iPronouncerStateListener = iPronouncerStateListener;
            playUrl = pronounceUrl;
            String params = getHelper().selfRequestParam(word, null, youdaoTTSCode);
            if (TextUtils.isEmpty(pronounceUrl)) {
                handleException();
                return;
            }
            processNormalMediaPlayerPost(word, pronounceUrl, params);
            processMediaPlayHandler();
        } catch (Exception e) {
            e.printStackTrace();
            handleException();
        }
    }

    @Override
    public boolean isPlaying() {
        // Falls back to the base class once the player has been released by ttsDestroy or a
        // timeout.
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return super.isPlaying();
    }

    /**
     * pause pronounce.
     */
    @Override
    public void pause() {
        // Pauses only while audio focus is held and audio is actually playing; the 111 it reports
        // is what playPause later checks before resuming.
        if (null != this.mMediaPlayer && mAudioFocusManager.isHoldAudioFocus()) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                updatePronouncerState(111);
            }
        }
    }

    /**
     * resume pronounce.
     */
    @Override
    public void resume() {
        //持有音频焦点时才恢复播放
        if (null != this.mMediaPlayer && mAudioFocusManager.isHoldAudioFocus()) {
            // Reports 102, the same code onPrepared sends after starting.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                updatePronouncerState(102);
            }
        }
    }

    /**
     * pause or resume pronounce.
     *
     * @param iPronouncerStateListener the timing pronounce state listener
     */
    @Override
    public void playPause(IPronouncerStateListener iPronouncerStateListener) {
        // The listener passed here is told the same code that pause or resume report through the
        // stored listener; a player that is neither playing nor in state 111 is left alone.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            pause();
            if (iPronouncerStateListener != null) {
                iPronouncerStateListener.onStateChanged(111);
            }
        } else if (mMediaPlayer != null && pronounceState == 111) {
            int duration = mMediaPlayer.getDuration();
            if (mMediaPlayer.getCurrentPosition() <= duration * ALMOST_DONE_RATIO) {
                resume();
                if (iPronouncerStateListener != null) {
                    iPronouncerStateListener.onStateChanged(102);
                }
            } else {
                // A paused player this close to its end is stopped rather than resumed, and no
                // state code is reported for it.
                mMediaPlayer.stop();
                LOG.error("playPause- wrong state, 未回调播放完成但是isPlaying = false.");
            }
        }
    }

    @Override
    public boolean setPlayVolume(float leftVolume, float rightVolume) {
        // Applies the volume at once only while playing; otherwise it waits for onPrepared.
        // Returns false only if setVolume throws.
        try {
            if (isPlaying()) {
                mMediaPlayer.setVolume(leftVolume, rightVolume);
            }
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23, so older releases return false and the stored speed is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (isPlaying()) {
                    mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                this.speed = speed;
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * stop pronounce.
     */
    @Override
    public void stopPlayer() {
        // Set before stopping so a prepare still in flight will not start playback; it stays true
        // until resetPlayer clears it.
        isStopPlay = true;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mAudioFocusManager.abandonAudioFocus();
            mMediaPlayer.stop();
        }
        // After this, later state changes reach only the PronounceHelper listener.
        clearListener();
    }

    /**
     * destroy.
     */
    @Override
    public void ttsDestroy() {
        releaseMediaPlayer();
        clearListener();
    }

    /**
     * Clear the listener.
     */
    @Override
    public void clearListener() {
        this.iPronouncerStateListener = null;
    }

    @Override
    public void resetListenerWhenInterrupted() {
        // Sends 107 and then 103, so listeners see the interruption code before the end code, and
        // onPlayEnd gets true for the second.
        updatePronouncerState(107);
        updatePronouncerState(103);
    }

    @Override
    public void resetPlayer() {
        // Readies the player for a new playback: drops a pending timeout, clears isStopPlay,
        // releases focus and calls reset, because setDataSource is only allowed on an idle player.
        clearTimeOutMessage();
        isStopPlay = false;
        if (mAudioFocusManager != null) {
            mAudioFocusManager.abandonAudioFocus();//释放音频焦点
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    private void playMedia(String url) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            // Only URLs whose lowercased form starts with HTTP_SCHEME go through the cache proxy,
            // and only when a config exists with caching on; other URLs, such as local paths, go
            // straight to the player.
            if (url.toLowerCase().startsWith(PronourcerConsts.HTTP_SCHEME)) {
                if (getConfig() != null && getConfig().isCache()) {
                    url = PronouncerCache.getInstance(context).getSelfProxyUrl(url);
                }
                LOG.info("ProxyUrl:" + url);
            }
            processNormalMediaPlayerGet(url);
            processMediaPlayHandler();
        }
    }

    /**
     * 通过正常的播放器播放
     *
     * @param url 播放的url
     */
    private void processNormalMediaPlayerGet(String url) throws Exception {
        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }
        // Reported before the stop check, so 101 is sent even when loading is then skipped.
        updatePronouncerState(101);
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A stop requested earlier leaves the player reset and idle, with no URL loaded.
        if (isStopPlay) {
            return;
        }
        mMediaPlayer.setDataSource(url);
        mMediaPlayer.prepareAsync();
    }

    /**
     * 通过正常的播放器播放，有缓存时播放缓存文件，否则先下载
     *
     * @param pronounceText 播放的文本
     */
    private void processNormalMediaPlayerPost(String pronounceText, String url, String params) throws Exception {
        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }
        updatePronouncerState(101);
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //获取网址参数
        String key = pronounceText + (String) getHelper().getUrlParams(params).get("langType")
                + (String) getHelper().getUrlParams(params).get("volume");
        String fileName = ProxyCacheUtils.computeMD5(key);
        // A finished cache file is played directly and recorded as the current path, so the error
        // listener can delete it if the player rejects it.
        if (context != null && getHelper().isCacheFinished(fileName)) {
            String filePath = getHelper().getCacheFilePath(fileName);
            //设置播放路径
            getHelper().setCurrentFilePath(filePath);
            if (isStopPlay) {
                return;
            }
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (mediaDataSource == null) {
                    mediaDataSource = new YouDaoSelfMediaDataSource();
                }
                // The download starts first and the data source is then handed to the player;
                // prepareAsync waits for onMediaSourcePrepare, and any download error goes to
                // handleException.
                mediaDataSource.downMediaSource(key, url, params, new YouDaoSelfMediaDataSource.MediaDataSourceListener() {
                    @Override
                    public void onMediaSourcePrepare() {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.prepareAsync();
                        } else {
                            handleException();
                        }
                    }

                    @Override
                    public void onnMediaSourceError(Exception e) {
                        handleException();
                    }
                });
                if (isStopPlay) {
                    return;
                }
                mMediaPlayer.setDataSource(mediaDataSource);
            } else {
                // Before API 23 the whole file is downloaded first; only the file callback plays
                // it, and the stream callback is ignored.
                getHelper().addDownSourceToFile(key, url, params, new DataSourceDownListener() {
                    @Override
                    public void onSuccessfulStream(byte[] bytes) {
                    }

                    @Override
                    public void onSuccessfulFile(File file) {
                        try {
                            if (mMediaPlayer != null) {
                                getHelper().setCurrentFilePath(file.getAbsolutePath());
                                // Checked again because the download can finish after stopPlayer.
                                if (isStopPlay) {
                                    return;
                                }
                                mMediaPlayer.setDataSource(file.getPath());
                                mMediaPlayer.prepareAsync();
                            } else {
                                handleException();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            handleException();
                        }
                    }

                    @Override
                    public void onError(Exception e, File file) {
                        handleException();
                    }
                });
            }
        }
    }

    /**
     * 重新开始准备超时的计时。
     */
    private void processMediaPlayHandler() {
        // Removing before sending keeps at most one pending timeout, even when playbacks start
        // back to back.
        clearTimeOutMessage();
        startTimeOutMessage();
    }

    /**
     * 启动定时发送，处理播放发音媒体的时间限制。
     */
    private void startTimeOutMessage() {
        if (mediaPlayHandler != null) {
            mediaPlayHandler.sendEmptyMessageDelayed(WHAT_PREPARE_TIMEOUT, PREPARE_TIMEOUT);
        }
    }

    /**
     * Shared failure path: releases focus, forgets the current file, cancels the timeout and
     * reports 104. It leaves the player itself as it is.
     */
    private void handleException() {
        mAudioFocusManager.abandonAudioFocus();//释放音频焦点
        getHelper().setCurrentFilePath(null);
        clearTimeOutMessage();
        updatePronouncerState(104);
    }

    /**
     * Every focus change, whatever its value, reports 107 and 103 and then stops the player.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        resetListenerWhenInterrupted();
        stopPlayer();
    }

    /**
     * 清除超时的handler message
     */
    private void clearTimeOutMessage() {
        if (mediaPlayHandler != null) {
            mediaPlayHandler.removeMessages(WHAT_PREPARE_TIMEOUT);
        }
    }

    /**
     * 释放mMediaPlayer的资源
     */
    private void releaseMediaPlayer() {
        // Nulls the player so isPlaying falls back and the next playback builds a new one;
        // removeCallbacksAndMessages(null) drops every pending message of the timeout handler.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            getHelper().setCurrentFilePath(null);
            if (mediaPlayHandler != null) {
                mediaPlayHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void updatePronouncerState(final int state) {
        // Off the main looper, as in download callbacks, the update is posted through mainHandler;
        // on it, the update runs inline.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> realUpdatePronouncerState(state));
        } else {
            realUpdatePronouncerState(state);
        }
    }

    private void realUpdatePronouncerState(final int state) {
        // Stored before listeners run, so playPause sees the new state; onPlayEnd gets true only
        // for 103.
        pronounceState = state;
        if (iPronouncerStateListener != null) {
            iPronouncerStateListener.onStateChanged(state);
        }

        if (PronounceHelper.newInstance().getListener() != null) {
            PronounceHelper.newInstance().getListener().onPlayEnd(state == 103, playUrl, state);
        }
    }

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                // Deletes the current cache file and the cache kept for playUrl, so a file the
                // player rejected is fetched again next time.
                if (getHelper().getCurrentFilePath() != null) {
                    getHelper().deleteFileFromPath(getHelper().getCurrentFilePath());
                }
                getHelper().deleteFileFromUrl(playUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioFocusManager.abandonAudioFocus();//释放音频焦点
            clearTimeOutMessage();
            updatePronouncerState(104);
            // Returning false makes MediaPlayer also call the completion listener, so 103 follows
            // this 104.
            return false;
        }
    };
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            getHelper().setCurrentFilePath(null);
            mAudioFocusManager.abandonAudioFocus();//释放音频焦点
            clearTimeOutMessage();
            updatePronouncerState(103);
        }
    };

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Runs after every successful prepare. Speed is applied on API 23+ with failures only
            // printed, then the pending volume is applied and reset so it covers this playback
            // only.
            setHttpVolume(DEFAULT_VOLUME);
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mMediaPlayer.setVolume(leftVolume, rightVolume);
            leftVolume = DEFAULT_VOLUME;
            rightVolume = DEFAULT_VOLUME;
            clearTimeOutMessage();
            if (iPronouncerStateListener != null) {
                // The duration is reported before focus is requested, so the listener gets it even
                // when playback never starts.
                iPronouncerStateListener.onAudioDuration(mMediaPlayer.getDuration());
            }
            if (mAudioFocusManager.requestAudioFocus()) {
                // A stop that arrived during preparation stops the prepared player without
                // reporting any state.
                if (isStopPlay) {
                    mMediaPlayer.stop();
                } else {
                    mMediaPlayer.start();
                    updatePronouncerState(102);
                }
            } else {
                // Without focus the player stays prepared but silent, and 104 is reported.
                updatePronouncerState(104);
            }
        }
    };

    /**
     * May return null; playMedia checks for it before reading isCache.
     */
    private YouDaoTTSSelfConfig getConfig() {
        return getHelper().getConfig();
    }

    private YouDaoSelfTTSHelper getHelper() {
        return YouDaoSelfTTSHelper.newInstance();
    }

    /**
     * On timeout it resets the pending volume, releases focus, destroys the player so the next
     * playback builds a new one, and reports 105.
     */
    private class MediaPlayHandler extends Handler {
        public MediaPlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_PREPARE_TIMEOUT:
                    setHttpVolume(DEFAULT_VOLUME);
                    leftVolume = DEFAULT_VOLUME;
                    rightVolume = DEFAULT_VOLUME;
                    mAudioFocusManager.abandonAudioFocus();//释放音频焦点
                    releaseMediaPlayer();
                    updatePronouncerState(105);
                    break;
            }
        }
    }

    @Override
    public void preCache(String word, String pronounceUrl, YoudaoTTSCode youdaoTTSCode) {
        super.preCache(word, pronounceUrl, youdaoTTSCode);
        try {
            String params = getHelper().selfRequestParam(word, null, youdaoTTSCode);
            processCachePost(word, pronounceUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processCachePost(String pronounceText, String url, String params) throws Exception {
        //获取网址参数
        String key = pronounceText + (String) getHelper().getUrlParams(params).get("langType")
                + (String) getHelper().getUrlParams(params).get("volume");
        String fileName = ProxyCacheUtils.computeMD5(key);
        // Downloads only when no finished file exists and, when a context is set, no download of
        // it is already running; the empty callbacks ignore the result.
        if ((context == null || !getHelper().isCaching(fileName)) && !getHelper().isCacheFinished(fileName)) {
            getHelper().addDownSourceToFile(pronounceText, url, params, new DataSourceDownListener() {
                @Override
                public void onSuccessfulStream(byte[] bytes) {
                }

                @Override
                public void onSuccessfulFile(File file) {
                }

                @Override
                public void onError(Exception e, File file) {
                }
            });
        }
    }
}
