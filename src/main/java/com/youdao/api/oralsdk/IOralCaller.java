/*
 * Entry points other modules use to open the oral camera exam and exam history screens.
 */
package com.youdao.api.oralsdk;

import android.content.Context;

import com.youdao.baseapp.ICaller;

public interface IOralCaller extends ICaller {
    /**
     * 跳转口语测评
     */
    void goToCameraExam(Context context, String from);
    void goToCameraExam(Context context);

    /**
     * 跳转口语测评纪录
     */

    void goToExamHistory(Context context);
}
