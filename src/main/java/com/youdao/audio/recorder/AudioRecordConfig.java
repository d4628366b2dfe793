/*
 * Describes one capture setup and derives the WAV header values from it. The two presets record 16
 * kHz mono 16-bit PCM and differ in audio source and frame size. AudioCaptor reads frames of
 * frameSizeInBytes, and the WAV writer and header use channelCount and bitsPerSample.
 */
package com.youdao.audio.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * What to record: source, channel mask, sample rate, PCM encoding and the bytes of one frame.
 */
public class AudioRecordConfig {
    /** 16 kHz, mono, 16 bit, 100 ms frames from the microphone. */
    public static final AudioRecordConfig DEFAULT = new AudioRecordConfig(MediaRecorder.AudioSource.MIC,
            AudioFormat.CHANNEL_IN_MONO, 16000, AudioFormat.ENCODING_PCM_16BIT, 3200);
    /** 16 kHz, mono, 16 bit, 200 ms frames tuned for speech recognition. */
    public static final AudioRecordConfig SAMPLE_16K_16BIT = new AudioRecordConfig(MediaRecorder.AudioSource.VOICE_RECOGNITION,
            AudioFormat.CHANNEL_IN_MONO, 16000, AudioFormat.ENCODING_PCM_16BIT, 6400);

    private final int mAudioSource;
    private final int mChannelConfig;
    private final int mSampleRateInHz;
    private final int mAudioFormat;
    /**
     * The bytes of one read. For example, 16000 Hz × 1 channel × 2 bytes × 0.1 s = 3200 for
     * DEFAULT, and 200 ms gives 6400.
     */
    private final int mFrameSizeInBytes;

    public AudioRecordConfig(int audioSource, int channelConfig, int sampleRateInHz, int audioFormat, int frameSizeInBytes) {
        mAudioSource = audioSource;
        mChannelConfig = channelConfig;
        mSampleRateInHz = sampleRateInHz;
        mAudioFormat = audioFormat;
        mFrameSizeInBytes = frameSizeInBytes;
    }

    public int audioSource() {
        return mAudioSource;
    }

    public int channelConfig() {
        return mChannelConfig;
    }

    public int audioFormat() {
        return mAudioFormat;
    }

    public int sampleRateInHz() {
        return mSampleRateInHz;
    }

    /**
     * Only CHANNEL_IN_STEREO counts as two channels; any other mask is reported as one.
     */
    public int channelCount() {
        return mChannelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    /**
     * Only ENCODING_PCM_8BIT gives 8; every other encoding, float included, is reported as 16, and
     * the recorder handles frames only when this is 16.
     */
    public int bitsPerSample() {
        return mAudioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public int frameSizeInBytes() {
        return mFrameSizeInBytes;
    }
}
