/*
 * Records audio to one file path chosen when the single shared instance is built, and stops itself
 * after 120 seconds. start launches the recorder and a one-second ticker on a single-thread
 * scheduler. Each tick stores the elapsed time and posts a message to a Handler, which calls stop
 * on the 120th tick. stop hands the file path to the listener given to start, stops the recorder
 * and cancels the ticker. After shutdown ends the scheduler, a later start throws
 * RejectedExecutionException from schedule.
 */
package com.youdao.luna.basewebapp.ydk.audio;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.youdao.ysdk.audiorecord.AudioPathUtil;
import com.youdao.ysdk.audiorecord.AudioRecord;
import com.youdao.ysdk.audiorecord.AudioRecorder;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音录制管理类
 *
 */
public class AudioRecordManager {

    /**
     * Initial delay and period of the ticker, in milliseconds.
     */
    private static final int UPDATE_VIEW_TIME_INTERVAL = 1000;

    /**
     * Auto-stop limit of 120 * 1000 = 120000 ms, which the ticker compares as 120 one-second
     * ticks.
     */
    private static final long DEFAULT_MAX_RECORD_MILLIS = 120 * 1000;

    private static final int STOP = 0;
    private static final int UPDATE = 1;

    /**
     * Set by start and cleared by stop; start refuses to run while it is true.
     */
    public boolean isRecording = false;

    private RecorderListener recorderListener;
    private AudioRecorder audioRecorder;
    private File mVoiceFile;

    /**
     * volatile lets the double-checked locking in getInstance publish only a fully built instance.
     */
    private static volatile AudioRecordManager sAudioManager = null;

    private ScheduledExecutorService scheduled;
    private ScheduledFuture<?> future;

    private AudioRecordManager() {
        scheduled = Executors.newScheduledThreadPool(1);
        future = null;
        initAudioRecorder();
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from each building one.
     */
    public static AudioRecordManager getInstance() {
        if (sAudioManager == null) {
            synchronized (AudioRecordManager.class) {
                if (sAudioManager == null) {
                    sAudioManager = new AudioRecordManager();
                }
            }
        }
        return sAudioManager;
    }

    public interface RecorderListener {
        void onRecordFinish(String audioPath);
    }

    /**
     * Returns -1 when no recorder exists, otherwise the recorder's own reading.
     */
    public int getMaxAmplitude() {
        int max = -1;
        if (audioRecorder != null) {
            max = audioRecorder.getMaxAmplitude();
        }
        return max;
    }

    /**
     * Cancels the ticker without interrupting a tick already running; the recorder itself keeps
     * recording.
     */
    public void cancelRecord() {
        if (future != null) {
            future.cancel(false);
        }
    }

    /**
     * Throws while a recording is active; otherwise starts the recorder before storing the
     * listener and arming a fresh ticker.
     */
    public void start(RecorderListener recorderListener) throws Exception {
        if (isRecording) {
            throw new Exception("Is recording...");
        }
        audioRecorder.start();
        this.recorderListener = recorderListener;
        this.isRecording = true;
        schedule();
    }

    /**
     * The listener gets the same path on every recording, because mVoiceFile is set only once, in
     * initAudioRecorder.
     */
    public void stop() {
        if (recorderListener != null) {
            recorderListener.onRecordFinish(mVoiceFile.getPath());
        }
        audioRecorder.stop();
        cancelRecord();
        isRecording = false;
    }

    public void shutdown() {
        scheduled.shutdown();
    }

    private void initAudioRecorder() {
        mVoiceFile = new File(AudioPathUtil.getPath());
        AudioRecorder.Builder builder = new AudioRecorder.Builder(mVoiceFile.getAbsolutePath());
        builder.setOnInfoListener(new AudioRecord.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                Log.i("recorder", "" + what);
            }
        });
        builder.setMaxTime(120000);
        audioRecorder = builder.create();
    }

    private void schedule() {
        // Ticks count from 1, so the first run, one second after start, stores 1000 ms; the 120th
        // run sends STOP instead of UPDATE.
        final AtomicInteger count = new AtomicInteger(1);
        future = scheduled.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int addedCount = count.getAndIncrement();
                setRecordLengthInMillis(addedCount * 1000);
                if (addedCount == (DEFAULT_MAX_RECORD_MILLIS / 1000)) {
                    mHandler.sendEmptyMessage(STOP);
                } else {
                    mHandler.sendEmptyMessage(UPDATE);
                }
            }
        }, UPDATE_VIEW_TIME_INTERVAL, UPDATE_VIEW_TIME_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * Built with no Looper argument, this Handler runs on the thread that created the instance, so
     * a STOP posted from the scheduler thread runs stop there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP:
                    stop();
                    break;
                case UPDATE:
                    break;
                default:
                    break;
            }
        }
    };

    private long mRecordLengthInMillis;

    private synchronized void setRecordLengthInMillis(long recordLengthInMillis) {
        mRecordLengthInMillis = recordLengthInMillis;
    }

    private synchronized long getRecordLengthInMillis() {
        return mRecordLengthInMillis;
    }
}
