/*
 * Navigation calls that open the photo question search screen and its history, each started from a
 * given context.
 */
package com.youdao.api.wordcard;

import android.content.Context;

public interface IWordCardCaller {
    /**
     * 跳转到拍照搜题界面
     */
    void goExamCameraActivity(Context context);

    /**
     * 跳转到拍照搜题历史界面
     */
    void goExamHistoryActivity(Context context);
}
