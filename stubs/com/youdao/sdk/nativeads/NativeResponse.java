// Stand-in for the maker's splash ad SDK: the ad's landing-page handle; there is no landing page.
package com.youdao.sdk.nativeads;

import android.view.View;

public class NativeResponse {
    public void handleClick(View view) {
    }
}
