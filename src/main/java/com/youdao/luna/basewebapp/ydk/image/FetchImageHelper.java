/*
 * Holds one shared Downloader built on NetworkManager's OkHttp client and one FetchImageImpl
 * wrapping it. Both are created when the class loads and are handed out through static getters.
 */
package com.youdao.luna.basewebapp.ydk.image;

import com.youdao.support.manager.NetworkManager;
import com.youdao.ysdk.network.Downloader;
import com.youdao.ysdk.network.FetchImage;
import com.youdao.ysdk.network.FetchImageImpl;

public class FetchImageHelper {
    private static Downloader sOkHttpDownloader = new OkHttp3DownLoader(NetworkManager.getInstance().getOkHttpClient());
    private static FetchImage sFetchImage = new FetchImageImpl(sOkHttpDownloader);

    private FetchImageHelper() {
    }

    public static Downloader getOkHttpDownloader(){
        return sOkHttpDownloader;
    }

    public static FetchImage getFetchImage() {
        return sFetchImage;
    }
}
