/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/** Plays an audio file with the platform MediaPlayer and reports to its OnPlayListener. */
public class AudioPlayer {
    private final Context context;
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this(context, null, null);
    }

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    public void start(int audioStreamType) {
        stop();
        player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                if (listener != null) {
                    listener.onPrepared();
                }
                mp.start();
            });
            player.setOnCompletionListener(mp -> {
                release();
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                if (listener != null) {
                    listener.onError("play error " + what);
                }
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
