/*
 * Base exam messenger that opens the exam camera and history screens and registers itself as the
 * exam application's supporter; its point-reporting hook always returns false.
 */
package com.youdao.api.exam

import android.content.Context
import com.youdao.api.exam.points.ExamPage
import com.youdao.baseapp.ModuleMessenger
import com.youdao.exam.CameraExamActivity
import com.youdao.exam.ExamApplication
import com.youdao.exam.ExamHistoryActivity

abstract class ExamMessenger : ModuleMessenger() , IExamMessenger {
    override fun goExamCameraActivity(context: Context?) {
        CameraExamActivity.goToCameraExam(context)
    }

    override fun goExamHistoryActivity(context: Context?) {
        // A null context throws here, while the camera call passes it on unchecked.
        ExamHistoryActivity.goExamResultActivity(context!!)
    }

    override fun reportPoints(page: ExamPage?, from: String?, pointsKey: Int): Boolean {
        return false;
    }

    override fun initSupporter(messenger: ExamMessenger) {
        // Registers this object, not the argument, so the subclass must also implement
        // IExamSupporter or the cast throws.
        ExamApplication.INSTANCE.setExamSupporter(this as IExamSupporter)
    }
}
