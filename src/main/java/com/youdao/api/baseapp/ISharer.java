/*
 * Declares text sharing, either generic or targeted at QQ, WeChat, the WeChat friend circle or
 * Weibo. Each targeted variant also takes a result id and a theme string.
 */
package com.youdao.api.baseapp;

import android.app.Activity;

public interface ISharer {
    void shareContent(Activity activity, String words);

    void shareContentQQ(Activity activity, String words, long resultId, String theme);

    void shareContentWeChat(Activity activity, String words, long resultId, String theme);

    void shareContentWeChatFriendCircle(Activity activity, String words, long resultId, String theme);

    void shareContentWeibo(Activity activity, String words, long resultId, String theme);
}
