/*
 * Callback whose single method receives the completion flag, URL and error code when playback
 * stops.
 */
package com.youdao.luna.speaker.callbacks;

public interface ApiMonitorListener {
  //播放结束后的回调返回内容
    void onPlayEnd(boolean complete, String url, int errorCode);
}
