/*
 * Stand-in for the UMeng Share SDK (com.umeng.socialize), which no registry serves: a video link
 * to share.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
