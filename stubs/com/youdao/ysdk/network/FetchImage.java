/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: fetch an image to a
 * local file.
 */
package com.youdao.ysdk.network;

public interface FetchImage {

    /** Fetches url in the background; callback runs on the main thread with the target passed in. */
    void fetchImage(String url, Object target, Callback callback);

    interface Callback {

        void onSuccess(String localFilePath, Object target);

        void onError(Exception e, Object target);
    }
}
