/*
 * Wraps one process-wide IjkMediaPlayer that streams audio by URL, tracks playing, paused and
 * completed flags, and reports play, pause, stop, completion, error and periodic progress through
 * listener interfaces. getInstance creates the shared instance lazily and rebinds it to the
 * calling Activity, stopping playback when the Activity changes. release tears everything down so
 * that the next getInstance builds a fresh player. playAudioUrl resets the player and prepares it
 * asynchronously; the prepared callback requests audio focus, starts playback, applies the stored
 * speed and starts a 500 ms polling subscription that feeds the progress listener. Audio-focus
 * changes and media-button broadcasts reaching the nested receiver feed back into pause, play,
 * resume, stop and the next/previous switch callback.
 */
package com.youdao.luna.basewebapp.ydk.audio;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /**
     * Flag values passed to onMediaStop: pause() sends 1, the natural end of a track sends 2, and
     * stop() sends 3 when it interrupts playback.
     */
    public static final int STATE_PAUSE = 1;
    public static final int STATE_COMPELETE = 2;
    public static final int STATE_TERMINATE = 3;
    /**
     * Shared singleton, also read by MediaButtonReceiver, which ignores button events while it is
     * null, for example after release().
     */
    private static AudioPlayer instance;

    private IjkMediaPlayer player;
    private AudioManager audioManager;
    private OnErrorListener errorListener;
    private OnMediaPlayListener mediaPlayListener;
    private OnMediaStopListener mediaStopListener;
    private OnPreparedListener preparedListener;
    private SwitchCallBack switchCallBack;
    /**
     * isPlaying becomes true on prepare or resume and false on pause, stop or completion. isPaused
     * is set only by pause() and cleared by resume() or completion. isPlayerCompleted is true
     * after completion or stop() and false once a source is prepared.
     */
    private boolean isPlayerCompleted = false;
    private boolean isPaused = false;
    private String title = "";
    private String subTitle = "";
    private boolean isPlaying = false;
    /**
     * Current source URL. stop() moves it into lastPlayUrl and clears it, after which play() and
     * resume() do nothing until playAudioUrl sets a new URL.
     */
    private String urlPlaying = "";
    private String lastPlayUrl = "";
    /**
     * Held weakly so the singleton does not keep a finished Activity alive; getInstance compares
     * against it to detect a different Activity.
     */
    private WeakReference<Activity> holdingActivity = null;
    private MediaSessionCompat mMediaSession;
    private Handler mHandler;

    public void setSwitchCallBack(SwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    public interface SwitchCallBack {
        void onSwitch(boolean isNext);
    }

    /**
     * Guards the two focus flags, which are written both by requestAudioFocus and by the focus
     * callback. playbackDelayed means the system answered a request with "delayed", so a later
     * gain should start playback. playbackNowAuthorized holds the outcome of the latest request.
     */
    final Object focusLock = new Object();
    boolean playbackDelayed = false;
    boolean playbackNowAuthorized = false;
    private OnMediaProgressListener mediaProgressListener;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss is handled like a permanent one: focus is abandoned, so no gain
            // follows for it, and playback stays paused until play or resume is called. Other
            // focus codes, including duck requests, are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Focus lost: give up focus and pause playback
                    synchronized (focusLock) {
                        playbackDelayed = false;
                        audioManager.abandonAudioFocus(audioFocusChangeListener);
                    }
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Focus granted after a delayed request: start playback
                    if (playbackDelayed) {
                        synchronized (focusLock) {
                            playbackDelayed = false;
                        }
                        play();
                    }
                    break;
            }
        }
    };

    public static AudioPlayer getInstance(Activity context) {
        return getInstance(context, false);
    }

    /**
     * Builds a new player when there is no instance or when release() has nulled its player. The
     * format options are set once, at creation; the buffer cap is 1024*1024 = 1048576 bytes.
     */
    public static AudioPlayer getInstance(Activity context, boolean forceGetAndRestore) {
        if (instance == null || instance.player == null) {
            instance = new AudioPlayer();
            instance.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            instance.player = new IjkMediaPlayer();
            instance.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            instance.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1024 * 1024);
            instance.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "packet-buffering", 0L);
            instance.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "min-frames", 5L);
        }
        // When the caller differs from the held Activity, including when the held one has been
        // collected, the current source is stopped before rebinding. The first binding stops
        // nothing. This direct stop() leaves the flags and listeners untouched.
        if (context != null && (instance.holdingActivity == null || context != instance.holdingActivity.get())) {
            if (instance.holdingActivity != null) {
                try {
                    instance.player.stop();
                } catch (Exception e) {
                }
            }
            instance.holdingActivity = new WeakReference<Activity>(context);
        }
        return instance;
    }

    private AudioPlayer() {
    }

    /**
     * Returns early without a live Activity. Otherwise it enables the nested receiver component,
     * wraps a media-button intent aimed at it in a pending broadcast, and creates a session whose
     * callback runs on a main-looper handler. Any earlier session is released first, so only one
     * stays registered.
     */
    private void initMediaSession() {
        if (holdingActivity == null || holdingActivity.get() == null) {
            return;
        }
        if (mMediaSession != null) {
            mMediaSession.release();
        }

        final Context context = holdingActivity.get();

        ComponentName mbrName = new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName());

        PackageManager pm = context.getPackageManager();

        // enable MediaButtonReceiver
        pm.setComponentEnabledSetting(mbrName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent mMediaButton = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mMediaButton.setComponent(mbrName);

        PendingIntent mMediaPendingIntent = PendingIntent.getBroadcast(context, 0, mMediaButton, PendingIntent.FLAG_CANCEL_CURRENT);

        instance.mHandler = new Handler(Looper.getMainLooper());

        mMediaSession = new MediaSessionCompat(context, "mbr", mbrName, null);
        mMediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setMediaButtonReceiver(mMediaPendingIntent);

        // Advertised transport actions; the callback below receives every button event, whichever
        // of these it maps to.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_FAST_FORWARD
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                .build();

        mMediaSession.setPlaybackState(state);
        // Each button event is handed to a new receiver object; returning true marks it handled so
        // the session performs no default handling.
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                MediaButtonReceiver mediaButtonReceiver = new MediaButtonReceiver();
                mediaButtonReceiver.onReceive(context, mediaButtonEvent);
                return true;
            }

        }, mHandler);

        if (!mMediaSession.isActive()) {
            mMediaSession.setActive(true);
        }
    }

    /**
     * Handles only ACTION_MEDIA_BUTTON intents and only key-down events, so one press acts once
     * rather than on both down and up. It dispatches through the static instance, so it behaves
     * the same whether the system or the session callback constructs it.
     */
    public static class MediaButtonReceiver extends BroadcastReceiver {
        public MediaButtonReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                final int keycode = event.getKeyCode();
                final int action = event.getAction();
                final long eventtime = event.getEventTime();
                Log.i(TAG, "media button receive keyCode:" + keycode + ", keyAction:" + action + ", eventTime:" + eventtime);
                if (action == KeyEvent.ACTION_DOWN && instance != null) {
                    instance.onReceiveMediaButton(keycode);
                }
            }
        }
    }

    /**
     * Next and previous go to the switch callback, if one is set. Play and play/pause resume in
     * place when the player is paused and not completed, and otherwise go through play(). For
     * example, after a track ends, isPlayerCompleted is true and isPaused is false, so play/pause
     * calls play(), which reloads the same URL from the start.
     */
    private void onReceiveMediaButton(int keycode) {
        switch (keycode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (switchCallBack != null) {
                    switchCallBack.onSwitch(true);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (switchCallBack != null) {
                    switchCallBack.onSwitch(false);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                stop();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!isPlaying) {
                    if (!isPlayerCompleted && isPaused) {
                        resume();
                    } else {
                        play();
                    }
                }
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (isPlaying) {
                    pause();
                } else {
                    if (!isPlayerCompleted && isPaused) {
                        resume();
                    } else {
                        play();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                pause();
                break;
            default:
                break;
        }
    }

    /**
     * With no AudioManager, focus counts as granted. The method returns true only for an immediate
     * grant. A delayed answer returns false and sets playbackDelayed, so the focus callback starts
     * playback later. A failed request leaves playbackDelayed as it was.
     */
    private boolean requestAudioFocus() {
        if (audioManager == null) {
            return true;
        }
        int result = audioManager.requestAudioFocus(
                audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        synchronized (focusLock) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                playbackNowAuthorized = false;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                playbackNowAuthorized = true;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                playbackDelayed = true;
                playbackNowAuthorized = false;
            }
        }
        return playbackNowAuthorized;
    }

    /**
     * Returns 0 when release() has dropped the player.
     */
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public interface OnMediaStopListener {
        void onMediaStop(String audioUrl, int flag);
    }

    public void setMediaStopListener(OnMediaStopListener mediaStopListener) {
        this.mediaStopListener = mediaStopListener;
    }

    public interface OnMediaProgressListener {
        void onProgress(String audioUrl, long current, long total);
    }

    public void setMediaProgressListener(OnMediaProgressListener mediaProgressListener) {
        this.mediaProgressListener = mediaProgressListener;
    }

    public interface OnMediaPlayListener {
        void onPlay(String audioUrl, long duration);
    }

    public void setMediaPlayListener(OnMediaPlayListener mediaPlayListener) {
        this.mediaPlayListener = mediaPlayListener;
    }

    public interface OnErrorListener {
        boolean onError(String url, Exception e);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * When paused, it restarts the player in place once focus is granted and changes no flags or
     * listeners. Otherwise it reloads urlPlaying through playAudioUrl with the current stop
     * listener. Every exception, including IOException from the data source, is swallowed.
     */
    public void play() {
        try {
            if (player == null) {
                return;
            }
            if (TextUtils.isEmpty(urlPlaying)) {
                return;
            }
            if (isPaused) {
                if (requestAudioFocus()) {
                    player.start();
                }
            } else {
                playAudioUrl(urlPlaying, mediaStopListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the player, adopts the given stop listener (null clears it) and registers fresh
     * callbacks before setDataSource and prepareAsync, because the prepare callback is what starts
     * playback. It returns at once for a null player or an empty URL, and data-source errors reach
     * the caller.
     */
    public void playAudioUrl(String url, final OnMediaStopListener mediaStopListener) throws IllegalArgumentException, IllegalStateException,
            IOException {
        if (player == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        player.reset();
        this.mediaStopListener = mediaStopListener;
        urlPlaying = url;
        // At the natural end, it clears playing and paused, marks the track completed and reports
        // STATE_COMPELETE (2) for the URL.
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                isPlaying = false;
                isPaused = false;
                isPlayerCompleted = true;
                if (AudioPlayer.this.mediaStopListener != null) {
                    AudioPlayer.this.mediaStopListener.onMediaStop(urlPlaying, STATE_COMPELETE);
                }
            }
        });
        // The player is reset here, so it must go through playAudioUrl again before it can play.
        // The error listener receives the URL and a null exception.
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mp.reset();
                if (errorListener != null) {
                    errorListener.onError(urlPlaying, null);
                }
                return false;
            }
        });
        // A finished seek reports onPlay again with the current duration.
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (mediaPlayListener != null) {
                    mediaPlayListener.onPlay(urlPlaying, player.getDuration());
                }
            }
        });
        // Playback starts only if focus is granted now, yet isPlaying is set true whatever the
        // focus result. The process-wide speed from setSpeed is applied to each newly prepared
        // source. The prepared listener fires only on the instance's first prepare, since nothing
        // sets firstCall back to true.
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (requestAudioFocus()) {
                    player.start();
                }
                if (speed > 0) {
                    player.setSpeed(speed);
                }
                isPlaying = true;
                isPlayerCompleted = false;
                if (preparedListener != null && firstCall) {
                    firstCall = false;
                    preparedListener.onPrepared(urlPlaying);
                }
                if (mediaPlayListener != null) {
                    mediaPlayListener.onPlay(urlPlaying, getDuration());
                }
                startProgress();
            }
        });
        player.setDataSource(urlPlaying);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.prepareAsync();
    }

    private boolean firstCall = true;

    /**
     * Later calls replace the listener, but it is still notified only on the first prepare.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
        hasPrepare = true;
    }

    private boolean hasPrepare = false;

    public interface OnPreparedListener {
        void onPrepared(String uri);
    }

    public boolean isPlayerCompleted() {
        return isPlayerCompleted;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Flags are set before the player call, so isPaused is already true even if pause throws. The
     * stop listener then gets STATE_PAUSE (1). Progress polling keeps ticking, but its onNext
     * skips work while isPlaying is false.
     */
    public void pause() {
        if (player != null) {
            try {
                isPaused = true;
                isPlaying = false;
                player.pause();
                if (mediaStopListener != null) {
                    mediaStopListener.onMediaStop(urlPlaying, STATE_PAUSE);
                } else {
                    Log.d(TAG, "pause: PlayingNotification = null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when paused and a URL is set. The flags flip first, then focus is requested, and
     * onPlay and progress polling restart whether or not focus was granted.
     */
    public void resume() {
        try {
            if (TextUtils.isEmpty(urlPlaying)) {
                return;
            }
            if (player != null && isPaused) {
                isPaused = false;
                isPlaying = true;
                if (requestAudioFocus()) {
                    player.start();
                }
                if (mediaPlayListener != null) {
                    mediaPlayListener.onPlay(urlPlaying, player.getDuration());
                } else {
                    Log.d(TAG, "resume: mediaPlayListener = null");
                }
                startProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls stop() first so the listener gets STATE_TERMINATE and polling ends. It then releases
     * the native player and clears the singleton, so the next getInstance builds a new one, and
     * asks MediaPlayerService to stop through the held Activity. With no player, only stop() runs.
     */
    public void release() {
        stop();
        if (player != null) {
            try {
                player.release();
                player = null;
                if (mMediaSession != null) {
                    mMediaSession.release();
                }
                instance = null;
                if(holdingActivity!= null && holdingActivity.get() != null){
                    MediaPlayerService.intentToStop(holdingActivity.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When a player exists, it reports STATE_TERMINATE only if something was playing. It then
     * cancels progress polling, marks the track completed and moves urlPlaying into lastPlayUrl,
     * leaving urlPlaying empty.
     */
    public void stop() {
        try {
            if (player != null) {
                if (isPlaying) {
                    isPlaying = false;
                    if (mediaStopListener != null) {
                        mediaStopListener.onMediaStop(urlPlaying, STATE_TERMINATE);
                    }
                }
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                isPlayerCompleted = true;
                player.stop();
                lastPlayUrl = urlPlaying;
                urlPlaying = "";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Last position read by progress polling or set by seekTen, so it can lag the real position by
     * up to one 500 ms tick.
     */
    private long currentPosition = 0;

    /**
     * Ignored unless playing. A target at or past the end is pulled 20 back from the duration:
     * with a duration of 180000 and pos 200000, the seek goes to 179980.
     */
    public void seekTo(long pos) {
        if ((player != null) && isPlaying) {
            if (pos >= player.getDuration()) {
                pos = player.getDuration() - 20;
            }
            player.seekTo(pos);
        }
    }

    /**
     * Steps 10000 from currentPosition and clamps at 0 going back: from 7000 it lands on 0, from
     * 25000 on 15000. Forward steps rely on seekTo's end clamp. currentPosition is updated at
     * once, so repeated presses add up before the next poll.
     */
    public void seekTen(boolean isLeft) {
        if ((player != null) && isPlaying) {
            if (isLeft) {
                if (currentPosition >= 10000) {
                    currentPosition = currentPosition - 10000;
                } else {
                    currentPosition = 0;
                }
            } else {
                currentPosition = currentPosition + 10000;
            }
            seekTo(currentPosition);
        }
    }

    /**
     * Reports the position once right away, then replaces any earlier subscription with a new 500
     * ms interval on the main thread. Each tick reports position and duration only while playing.
     * onSubscribe stores the Disposable so that stop() and the next call can cancel it.
     */
    private void startProgress() {
        if (mediaProgressListener != null && isPlaying && player != null) {
            currentPosition = player.getCurrentPosition();
            mediaProgressListener.onProgress(urlPlaying, currentPosition, player.getDuration());
        }
        // Only one progress subscription at a time
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        playbackProgressObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isPlaying && player != null) {
                            currentPosition = player.getCurrentPosition();
                            if (mediaProgressListener != null) {
                                mediaProgressListener.onProgress(urlPlaying, currentPosition, player.getDuration());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onProgress error " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Disposable disposable;

    /**
     * Each subscription starts its own timer, and the first tick arrives 500 ms after subscribing.
     */
    public Observable<Long> playbackProgressObservable = Observable.interval(500, TimeUnit.MILLISECONDS);


    public String getLastPlayUrl() {
        return lastPlayUrl;
    }

    public String getUrlPlaying() {
        return urlPlaying;
    }

    /**
     * Static, so the chosen speed outlives release() and applies to sources prepared by any later
     * instance.
     */
    private static float speed = 1.0f;

    public float getSpeed() {
        return speed;
    }

    /**
     * Ignores zero or negative values. The stored speed changes even when the player call fails,
     * for example after release() has nulled the player; that failure is only logged.
     */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        AudioPlayer.speed = speed;
        try {
            player.setSpeed(speed);
        } catch (Exception e) {
            Log.e("AudioPlayer", "setSpeed error " + e);
        }
    }

    /**
     * Restores 1.0 and pushes it to the current player through setSpeed.
     */
    public void clearSpeed() {
        speed = 1.0f;
        setSpeed(speed);
    }

    public interface AudioNotificationLogListener {
        public void onClick(String action);
    }

}
