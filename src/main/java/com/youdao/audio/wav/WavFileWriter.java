/*
 * Streams PCM into a WAV file. openFile truncates the file and writes a header with zero data,
 * writeData appends samples and counts them, and closeFile seeks back to rewrite the header with
 * the real sizes before closing. Writes are valid only between openFile and closeFile, and a
 * closed writer can be opened again.
 */
package com.youdao.audio.wav;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes PCM into a WAV file: the header on open, samples, and the real sizes on close.
 */
public class WavFileWriter {
    private RandomAccessFile mFile;
    /**
     * Bytes written since the last open; it goes into the header's data and RIFF sizes on close.
     */
    private int mDataSize;
    private int mSampleRate;
    private int mChannels;
    private int mBitsPerSample;

    public void openFile(String path, int sampleRateInHz, int channels, int bitsPerSample) throws IOException {
        // Opening again finishes the previous file first, so its header gets its sizes.
        if (mFile != null) {
            closeFile();
        }
        mSampleRate = sampleRateInHz;
        mChannels = channels;
        mBitsPerSample = bitsPerSample;
        mDataSize = 0;
        mFile = new RandomAccessFile(path, "rw");
        // Truncates any older, longer content, so reused paths do not keep old samples past the
        // new data.
        mFile.setLength(0);
        // Placeholder sizes describe an empty file: RIFF size 36, data size 0.
        mFile.write(WavStreamHeader.build(mSampleRate, mChannels, mBitsPerSample, 36, 0));
    }

    public void writeData(byte[] buffer, int offset, int count) throws IOException {
        if (mFile == null) {
            throw new IOException("wav file is not open");
        }
        mFile.write(buffer, offset, count);
        mDataSize += count;
    }

    public void closeFile() throws IOException {
        if (mFile == null) {
            return;
        }
        try {
            mFile.seek(0);
            // RIFF size is the 36 header bytes after its size field plus the data. For example, 1
            // s at 16 kHz mono 16-bit is 32000 data bytes, giving 32036.
            mFile.write(WavStreamHeader.build(mSampleRate, mChannels, mBitsPerSample, 36 + mDataSize, mDataSize));
        } finally {
            // Closed and cleared even if the header rewrite fails, so a later open does not try to
            // close it again.
            mFile.close();
            mFile = null;
        }
    }
}
