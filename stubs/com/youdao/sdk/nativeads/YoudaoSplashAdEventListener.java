// Stand-in for the maker's splash ad SDK: events of a shown ad.
package com.youdao.sdk.nativeads;

public interface YoudaoSplashAdEventListener {
    void onAdClicked();

    void onDownloadDialogCanceled();

    void onAdImpression();

    void onDownloadDialogConfirmed();
}
