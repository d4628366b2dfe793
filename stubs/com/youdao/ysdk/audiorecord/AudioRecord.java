/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: the recorder's
 * callbacks.
 */
package com.youdao.ysdk.audiorecord;

public interface AudioRecord {

    interface OnInfoListener {

        /** what and extra are MediaRecorder's info codes (e.g. MEDIA_RECORDER_INFO_MAX_DURATION_REACHED). */
        void onInfo(int what, int extra);
    }
}
