/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: records the
 * microphone to an AMR file with the platform MediaRecorder.
 */
package com.youdao.ysdk.audiorecord;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder implements AudioRecord {

    private final String path;
    private final int maxTime;
    private final OnInfoListener onInfoListener;
    private MediaRecorder recorder;

    private AudioRecorder(Builder builder) {
        this.path = builder.path;
        this.maxTime = builder.maxTime;
        this.onInfoListener = builder.onInfoListener;
    }

    public void start() {
        stop();
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(path);
        if (maxTime > 0) {
            mediaRecorder.setMaxDuration(maxTime);
        }
        if (onInfoListener != null) {
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    onInfoListener.onInfo(what, extra);
                }
            });
        }
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            throw new IllegalStateException("can't record to " + path, e);
        }
        mediaRecorder.start();
        recorder = mediaRecorder;
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any audio arrived: the file stays empty
            }
            recorder.release();
            recorder = null;
        }
    }

    /** The loudest level since the last call (0 when not recording). */
    public int getMaxAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    public static class Builder {

        private final String path;
        private int maxTime;
        private OnInfoListener onInfoListener;

        public Builder(String path) {
            this.path = path;
        }

        public Builder setOnInfoListener(OnInfoListener listener) {
            this.onInfoListener = listener;
            return this;
        }

        /** The longest recording in milliseconds. */
        public Builder setMaxTime(int maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        public AudioRecorder create() {
            return new AudioRecorder(this);
        }
    }
}
