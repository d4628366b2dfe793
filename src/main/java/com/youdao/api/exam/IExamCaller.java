/*
 * Opens the exam camera and exam history screens from a Context.
 */
package com.youdao.api.exam;

import android.content.Context;

public interface IExamCaller {
    void goExamCameraActivity(Context context);

    void goExamHistoryActivity(Context context);
}
