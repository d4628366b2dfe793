/*
 * Stand-in for the maker's SDK (com.youdao.ysdk), which is not in the tree: the transport that
 * FetchImageImpl downloads through; the app hands in its own (OkHttp3DownLoader).
 */
package com.youdao.ysdk.network;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {

    /** Opens the body of url; the caller closes the stream. */
    InputStream load(String url) throws IOException;
}
