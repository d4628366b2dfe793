/*
 * MediaDataSource that serves audio bytes from memory. downMediaSource asks YouDaoSelfTTSHelper to
 * fetch them through addDownSourceToInputStream, and the stream callback stores them in
 * videoBuffer for readAt and getSize. Until the bytes arrive, both methods report an empty source
 * with 0. close clears the buffer.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.media.MediaDataSource;

import java.io.File;
import java.net.HttpURLConnection;

public class YouDaoSelfMediaDataSource extends MediaDataSource {

    /**
     * volatile, so bytes assigned in the download callback are visible to the thread that calls
     * readAt.
     */
    private volatile byte[] videoBuffer;
    private HttpURLConnection connection;

    public void downMediaSource(String fileName, String url, String params, MediaDataSourceListener listener) throws Exception {
        YouDaoSelfTTSHelper helper = YouDaoSelfTTSHelper.newInstance();
        helper.addDownSourceToInputStream(fileName, url, params, new DataSourceDownListener() {
            @Override
            public void onSuccessfulFile(File file) {

            }

            @Override
            public void onSuccessfulStream(byte[] data) {
                // listener must be non-null; it hears prepare before videoBuffer is assigned, so
                // reads made inside onMediaSourcePrepare still see the old buffer.
                listener.onMediaSourcePrepare();
                videoBuffer = data;
            }

            @Override
            public void onError(Exception e, File file) {
                listener.onnMediaSourceError(e);
            }
        });
    }

    public interface MediaDataSourceListener{
        void onnMediaSourceError(Exception e);
        void onMediaSourcePrepare();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (videoBuffer == null) {
            return 0;
        }

        synchronized (videoBuffer) {
            final long readSize = videoBuffer.length;
            if (position >= readSize) {
                return -1;
            }

            // Clamps to the bytes left: with 1000 bytes, position 900 and size 200, size drops to
            // 100 and bytes 900 to 999 are copied.
            if ((position + size) > readSize) {
                size -= (position + size) - readSize;
            }
            System.arraycopy(videoBuffer, (int) position, buffer, offset, size);
        }
        return size;
    }

    @Override
    public long getSize() {
        if (videoBuffer == null) {
            return 0;
        }

        synchronized (videoBuffer) {
            return videoBuffer.length;
        }
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        videoBuffer = null;
    }
}
