/*
 * Plays speech audio through one Android MediaPlayer, from either a plain URL or a POST request
 * built from a keyword, voice and code. A plain http URL can be rewritten to a local caching
 * proxy. A POST request is played from a finished cache file, streamed through a MediaDataSource
 * on API 23+, or downloaded to a file first on older versions. Each start path resets the player,
 * reports state 101, hands it a source and arms a prepare timeout on a main-looper handler, and
 * onPrepared then requests audio focus and starts playback. Completion, errors, the timeout and
 * focus loss all report state codes through updatePronouncerState, while the isStopPlay flag makes
 * pending setup steps bail out.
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
import com.youdao.luna.speaker.tts.AbsPronounceService;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;

import java.io.File;
import java.io.IOException;

/*
 * 项目内部发音服务封装
 */
public class YouDaoSelfTTSService extends AbsYouDaoSelfPronounceService implements AudioFocusManager.AudioFocusManagerCallBack {
    /**
     * Pending volume for the next track; onPrepared applies it and then resets both sides to
     * DEFAULT_VOLUME.
     */
    private float leftVolume = DEFAULT_VOLUME, rightVolume = DEFAULT_VOLUME;
    private final Logger LOG = new Logger(YouDaoSelfTTSService.class.getSimpleName(), PronourcerConsts.IS_DEBUG);
    /**
     * What-code of the only message MediaPlayHandler acts on.
     */
    private static final int WHAT_PREPARE_TIMEOUT = 1024;
    /**
     * Minimum prepare timeout in milliseconds; the config can lengthen it but never shorten it.
     */
    private static final long PREPARE_TIMEOUT = 3000;

    private final Context context;
    private MediaPlayer mMediaPlayer;
    private final YouDaoSelfPronouncerUrl pronouncerUrl;

    private final AudioFocusManager mAudioFocusManager;

    private String playUrl;
    private float speed = 1.0f;
    private MediaPlayHandler mediaPlayHandler;
    /**
     * Last state code reported, -1 until the first update; playPause reads 111 here to tell a
     * paused track from an idle one.
     */
    private int pronounceState = -1;

    private IPronouncerStateListener iPronouncerStateListener;
    /**
     * Created lazily on API 23+ and then reused for every later streamed request.
     */
    private YouDaoSelfMediaDataSource mediaDataSource;

    protected YouDaoSelfTTSService(Context context) {
        this.context = context;
        this.mAudioFocusManager = new AudioFocusManager(context, this);
        this.pronouncerUrl = new YouDaoSelfPronouncerUrl();
        ensureMediaPlayer();


    }

    /**
     * Also recreates the timeout handler; start paths call this again when mMediaPlayer is null
     * after a timeout or ttsDestroy released it.
     */
    private void ensureMediaPlayer() {
        this.mMediaPlayer = new MediaPlayer();
        this.mMediaPlayer.setOnCompletionListener(onCompletionListener);
        this.mMediaPlayer.setOnErrorListener(onErrorListener);
        this.mMediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayHandler = new MediaPlayHandler(Looper.getMainLooper());
    }

    @Override
    public void startPlayer(String playUrl, IPronouncerStateListener iPronouncerStateListener) {
        try {
            LOG.info("url:" + playUrl);
            this.playUrl = playUrl;
            this.iPronouncerStateListener = iPronouncerStateListener;
            if (TextUtils.isEmpty(playUrl)) {
                handleException();
                return;
            }
            playMedia(playUrl);
        } catch (Exception e) {
            e.printStackTrace();
            handleException();
        }
    }

    @Override
    public YouDaoSelfPronouncerUrl getPronouncerUrl() {
        return pronouncerUrl;
    }

    @Override
    public void startPlayer(String keyword, String url, String voice, YoudaoTTSCode ytsCode, IPronouncerStateListener iPronouncerStateListener) {
        try {
            LOG.info("url:" + url + " text:" + keyword);

            this.iPronouncerStateListener = iPronouncerStateListener;

            this.playUrl = url;
            String params = getHelper().selfRequestParam(keyword, voice, ytsCode);

            if (TextUtils.isEmpty(url)) {
                handleException();
                return;
            }
            processNormalMediaPlayerPost(keyword, url, params);
            processMediaPlayHandler();
        } catch (Exception e) {
            e.printStackTrace();
            handleException();
        }
    }

    @Override
    public void startPlayer(String keyword, String url, YoudaoTTSCode ytsCode, IPronouncerStateListener iPronouncerStateListener) {
        // Delegates with an empty voice string.
        this.startPlayer(keyword, url, "", ytsCode, iPronouncerStateListener);
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        // Falls back to the base class once the player has been released.
        return super.isPlaying();
    }

    @Override
    public void pause() {

        if (mMediaPlayer != null) {
            // Pausing is ignored unless this service currently holds audio focus.
            if ((!mAudioFocusManager.isHoldAudioFocus()) || (mMediaPlayer == null)) {
                return;
            }
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                // 111 marks the paused state that playPause and resume rely on.
                updatePronouncerState(111);

            }
        }
    }


    @Override
    public void resume() {
        if (mMediaPlayer != null) {
            if ((!mAudioFocusManager.isHoldAudioFocus()) || (mMediaPlayer == null)) {

                return;
            }
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                updatePronouncerState(102);
            }
        }
    }

    @Override
    public void playPause(IPronouncerStateListener iPronouncerStateListener) {

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            this.pause();
            if (iPronouncerStateListener != null) {
                iPronouncerStateListener.onStateChanged(111);
            }
        } else if (mMediaPlayer != null && pronounceState == 111) {
            this.resume();
            if (iPronouncerStateListener != null) {
                iPronouncerStateListener.onStateChanged(102);
            }
        } else {
            if (iPronouncerStateListener != null)
                iPronouncerStateListener.onStateChanged(pronounceState);

        }
    }

    @Override
    public boolean setPlayVolume(float leftVolume, float rightVolume) {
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

    /*
        倍速通过 MediaPlayer 的 setPlaybackParams 设置，该方法仅在 API 23+ 可用，
        低于 6.0 的版本不支持设置倍速，直接返回 false
    */
    @Override
    public boolean setPlaySpeed(float speed) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (isPlaying()) {
                    // Unlike the volume, the stored speed is not reset after use, so it carries
                    // over to every later track.
                    mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                this.speed = speed;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


    @Override
    public void stopPlayer() {
        isStopPlay = true;

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mAudioFocusManager.abandonAudioFocus();
            mMediaPlayer.stop();

        }
        clearListener();
    }


    @Override
    public void ttsDestroy() {
        releaseMediaPlayer();
        clearListener();
    }


    @Override
    public void clearListener() {
        this.iPronouncerStateListener = null;
    }

    @Override
    public void resetListenerWhenInterrupted() {
        // Reports 107 and then 103 in that order; onAudioFocusChange calls this before stopPlayer
        // clears the listener, so the caller still receives both.
        updatePronouncerState(107);
        updatePronouncerState(103);

    }

    @Override
    public void resetPlayer() {
        clearTimeOutMessage();
        isStopPlay = false;
        if (mAudioFocusManager != null) {
            mAudioFocusManager.abandonAudioFocus();
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
            mMediaPlayer.reset();
        }

    }


    private void playMedia(String url) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            // The scheme check is case-insensitive; sources that are not http are passed to the
            // player unchanged, without the proxy.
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
     * The reset before setDataSource is needed because MediaPlayer accepts a source only in the
     * idle state; a stop request leaves it idle with no source.
     */
    private void processNormalMediaPlayerGet(String path) throws Exception {

        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }
        updatePronouncerState(101);
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (isStopPlay) {
            return;
        }
        mMediaPlayer.setDataSource(path);
        mMediaPlayer.prepareAsync();
    }

    /**
     * Serves the audio from cache when possible, otherwise from the network, using a key that ties
     * the cache to the text and voice settings.
     */
    private void processNormalMediaPlayerPost(String keyword, String url, String params) throws Exception {

        if (mMediaPlayer == null) {
            ensureMediaPlayer();
        }
        updatePronouncerState(101);
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The key is the MD5 of keyword + langType + volume + voiceName; for keyword "hi",
        // langType "en", volume "5" and voiceName "a" it hashes "hien5a", and a missing parameter
        // adds the text "null".
        String source = keyword + (String) getHelper().getUrlParams(params).get("langType") + (String) getHelper().getUrlParams(params).get("volume") +
                (String) getHelper().getUrlParams(params).get("voiceName");
        final String key = ProxyCacheUtils.computeMD5(source);
        if (context != null && getHelper().isCacheFinished(key)) {
            final String path = getHelper().getCacheFilePath(key);
            // Recording the path lets onErrorListener delete this file if it fails to play.
            getHelper().setCurrentFilePath(path);
            if (isStopPlay) {
                return;
            }
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();

        } else {
            // 6.0 及以上使用 MediaDataSource 边下边播，以下版本先下载到文件再播放
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mediaDataSource == null) {
                    mediaDataSource = new YouDaoSelfMediaDataSource();
                }

                // The listener prepares the player when the source reports it is ready; a source
                // error or a released player reports 104.
                mediaDataSource.downMediaSource(source, url, params, new YouDaoSelfMediaDataSource.MediaDataSourceListener() {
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
                // The streamed source is set on the player right after the download is requested.
                mMediaPlayer.setDataSource(mediaDataSource);

            } else {
                // Below API 23 the full response is written to a file, which is recorded as the
                // current path and played once the download succeeds.
                getHelper().addDownSourceToFile(source, url, params, new DataSourceDownListener() {

                    @Override
                    public void onSuccessfulFile(File file) {
                        try {
                            if (mMediaPlayer != null) {
                                getHelper().setCurrentFilePath(file.getAbsolutePath());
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
                    public void onSuccessfulStream(byte[] data) {

                    }


                    @Override
                    public void onError(Exception e, File file) {
                        handleException();

                    }
                });
            }


        }


    }

    private void processMediaPlayHandler() {
        // Clearing before arming leaves at most one pending timeout message.
        clearTimeOutMessage();
        startTimeOutMessage();
    }

    private void startTimeOutMessage() {
        if (mediaPlayHandler != null) {

            long timeOut = PREPARE_TIMEOUT;
            // Uses the configured download timeout only when it is at least 3000 ms: 5000 gives
            // 5000, while 1000 stays 3000.
            if (getConfig() != null && getConfig().getDownloadTimeOutMillis() >= PREPARE_TIMEOUT) {
                timeOut = getConfig().getDownloadTimeOutMillis();
            }
            mediaPlayHandler.sendEmptyMessageDelayed(WHAT_PREPARE_TIMEOUT, timeOut);
        }
    }


    /**
     * Applies the pending speed and volume, clears the timeout and reports the duration before
     * asking for focus. It starts playback and reports 102 only if focus is granted and no stop
     * was requested, and reports 104 if focus is refused.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setHttpVolume(DEFAULT_VOLUME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
            if (iPronouncerStateListener != null)
                iPronouncerStateListener.onAudioDuration(mMediaPlayer.getDuration());
            if (mAudioFocusManager.requestAudioFocus()) {

                if (isStopPlay) {
                    mMediaPlayer.stop();
                    return;
                }
                mMediaPlayer.start();
                updatePronouncerState(102);
            } else {
                updatePronouncerState(104);
            }

        }
    };

    /**
     * Deletes the cached file and the file stored for playUrl so a broken download is not
     * replayed, then reports 104. Returning false makes MediaPlayer also call onCompletion, so 103
     * follows.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                if (getHelper().getCurrentFilePath() != null) {
                    getHelper().deleteFileFromPath(getHelper().getCurrentFilePath());
                }
                getHelper().deleteFileFromUrl(playUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioFocusManager.abandonAudioFocus();
            clearTimeOutMessage();
            updatePronouncerState(104);
            return false;
        }
    };

    /**
     * Shared failure path for setup and download errors: it gives up focus, forgets the current
     * file, cancels the timeout and reports 104.
     */
    private void handleException() {

        mAudioFocusManager.abandonAudioFocus();
        getHelper().setCurrentFilePath(null);
        clearTimeOutMessage();
        updatePronouncerState(104);
    }


    /**
     * Normal end of playback: it forgets the current file, gives up focus, cancels the timeout and
     * reports 103.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            getHelper().setCurrentFilePath(null);
            mAudioFocusManager.abandonAudioFocus();
            clearTimeOutMessage();
            updatePronouncerState(103);
        }
    };


    @Override
    public void onAudioFocusChange(int type) {

        resetListenerWhenInterrupted();
        stopPlayer();
    }

    private void clearTimeOutMessage() {
        if (mediaPlayHandler != null)
            mediaPlayHandler.removeMessages(WHAT_PREPARE_TIMEOUT);
    }

    /**
     * Also removes every pending message and posted callback on the handler; start paths recreate
     * both the player and the handler.
     */
    private void releaseMediaPlayer() {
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


    /**
     * Runs on the main looper; the timeout fires when preparation does not finish in time.
     */
    private class MediaPlayHandler extends Handler {

        public MediaPlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_PREPARE_TIMEOUT) {
                // Resets the pending volumes, releases the player and reports 105, the state for a
                // timed-out preparation.
                setHttpVolume(AbsPronounceService.DEFAULT_VOLUME);
                leftVolume = AbsPronounceService.DEFAULT_VOLUME;
                rightVolume = AbsPronounceService.DEFAULT_VOLUME;
                mAudioFocusManager.abandonAudioFocus();
                releaseMediaPlayer();
                updatePronouncerState(105);
            }
        }
    }


    private void updatePronouncerState(final int state) {

        // Off the main thread the update is posted, so listeners always run on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> realUpdatePronouncerState(state));
        } else {
            realUpdatePronouncerState(state);
        }
    }

    /**
     * Stores the state, then tells both the per-request listener and the global listener;
     * onPlayEnd receives true only for 103.
     */
    private void realUpdatePronouncerState(int state) {
        pronounceState = state;
        if (iPronouncerStateListener != null)
            iPronouncerStateListener.onStateChanged(state);
        if (PronounceHelper.newInstance().getListener() != null)
            PronounceHelper.newInstance().getListener().onPlayEnd(state == 103, playUrl, state);

    }

    private YouDaoTTSSelfConfig getConfig() {
        return getHelper().getConfig();
    }

    private YouDaoSelfTTSHelper getHelper() {
        return YouDaoSelfTTSHelper.newInstance();
    }

    @Override
    public void preCache(String keyword, String url, YoudaoTTSCode ytsCode) {
        try {
            LOG.info("preCache222-time:" + System.currentTimeMillis());
            String params = getHelper().selfRequestParam(keyword, null, ytsCode);
            processCachePost(keyword, url, params);


        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("preCache222 error e:" + e);
        }


    }

    private void processCachePost(String keyword, String url, String params) throws Exception {
        String source = keyword + (String) getHelper().getUrlParams(params).get("langType") + (String) getHelper().getUrlParams(params).get("volume");
        final String key = ProxyCacheUtils.computeMD5(source);
        // Because && binds tighter than ||, this returns when a download is in progress (with a
        // context present) or when the cache is already finished.
        if (context != null && getHelper().isCaching(key) || getHelper().isCacheFinished(key)) {
            return;
        }

        // Only the downloaded file matters here; its callbacks are not acted on.
        getHelper().addDownSourceToFile(keyword, url, params, new DataSourceDownListener() {

            @Override
            public void onSuccessfulFile(File file) {


            }

            @Override
            public void onSuccessfulStream(byte[] data) {

            }


            @Override
            public void onError(Exception e, File file) {


            }
        });


    }

}
