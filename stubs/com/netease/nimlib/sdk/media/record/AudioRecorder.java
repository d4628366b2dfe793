/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Records from the microphone with the platform MediaRecorder into the app's cache folder. */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (isRecording()) {
                callback.onRecordReachedMaxTime(maxDuration);
                completeRecord(false);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        try {
            file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            callback.onRecordStart(file, recordType);
            if (maxDuration > 0) {
                handler.postDelayed(maxTimeReached, maxDuration * 1000L);
            }
        } catch (Exception e) {
            release();
            callback.onRecordFail();
        }
    }

    public void completeRecord(boolean cancel) {
        handler.removeCallbacks(maxTimeReached);
        if (recorder == null) {
            return;
        }
        long length = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            release();
            callback.onRecordFail();
            return;
        }
        release();
        if (cancel) {
            if (file != null) {
                file.delete();
            }
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void destroyAudioRecorder() {
        handler.removeCallbacks(maxTimeReached);
        release();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public int getCurrentRecordMaxAmplitude() {
        try {
            return recorder == null ? 0 : recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
