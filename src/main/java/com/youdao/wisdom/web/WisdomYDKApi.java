/*
 * Lets a web page open a video player through the JS bridge. The playVideo handler reads the url
 * from the message, then posts a task to the UI thread. That task calls goToPlayVideo with the
 * current activity context, which starts the video play activity.
 */
package com.youdao.wisdom.web;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.youdao.baseapp.AppContext;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.wisdom.SimplePGCVideoPlayActivity;

public class WisdomYDKApi extends BaseYDKApi {

    public WisdomYDKApi(LifecycleOwner owner) {
        super(owner);
    }

    @JsBridgeInterface
    public BaseJsHandler playVideo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // A message without a url yields an empty string, not null, and that value is
                // passed on unchanged.
                String url = YDKMsgUtils.optString(message, "url", "");
                // The activity start is posted to the UI thread rather than run on the thread that
                // calls handle.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToPlayVideo(AppContext.extension().getActivityContext(), url);
                    }
                });
            }
        };
    }

    public void goToPlayVideo(Context context, String url) {
        SimplePGCVideoPlayActivity.startActivity(context, url);
    }
}
