/*
 * Base oral messenger that opens the camera exam and history activities and registers itself as
 * the supporter of OralSdkApplication.INSTANCE. It gives defaults for points reporting, the detail
 * URL and guest sync; the remaining supporter methods are left to subclasses.
 */
package com.youdao.api.oralsdk;

import android.content.Context;

import com.youdao.api.oralsdk.points.IPage;
import com.youdao.baseapp.ModuleMessenger;
import com.youdao.oralsdk.CameraExamActivity;
import com.youdao.oralsdk.ExamHistoryActivity;
import com.youdao.oralsdk.OralSdkApplication;

public abstract class OralSdkMessenger extends ModuleMessenger implements IOralMessenger {
    protected OralSdkMessenger() {

    }

    @Override
    public void goToCameraExam(Context context, String from) {
        CameraExamActivity.goToCameraExam(context, from);
    }

    @Override
    public void goToCameraExam(Context context) {
        CameraExamActivity.goToCameraExam(context);
    }

    @Override
    public void goToExamHistory(Context context) {
        ExamHistoryActivity.goToExamHistory(context);
    }

    /**
     * The sdk argument is ignored; this instance itself is what OralSdkApplication.INSTANCE
     * receives.
     */
    @Override
    public void initSupporter(OralSdkMessenger sdk) {
        OralSdkApplication.INSTANCE.setSupporter(this);
    }

    @Override
    public void destroy() {
    }

    /**
     * The default reports nothing and returns false.
     */
    @Override
    public boolean reportPoints(IPage page, String from, int pointsKey) {
        return false;
    }

    @Override
    public String getOralDetailUrl() {
        return "https://c.youdao.com/dict/hardware/intelligence/oral/harware-check-test.html#/indexes";
    }

    /**
     * The default asks for no guest-data sync.
     */
    @Override
    public boolean isNeedSyncGuestData() {
        return false;
    }
}
