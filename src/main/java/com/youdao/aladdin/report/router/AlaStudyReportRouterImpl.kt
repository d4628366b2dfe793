/*
 * Implements the report module's router interface by handing the URL and child id to
 * StudyReportActivity, either launching the page directly or returning an Intent for the caller to
 * start; init does nothing.
 */
package com.youdao.aladdin.report.router

import android.content.Context
import android.content.Intent
import com.youdao.aladdin.report.activity.StudyReportActivity
import com.youdao.luna.router.provider.ModuleAlaReportRouter

class AlaStudyReportRouterImpl : ModuleAlaReportRouter {
    override fun openStudyReportPage(context: Context, url: String, childYId: String) {
        StudyReportActivity.start(context, url, childYId)
    }

    override fun openStudyReportIntent(
        context: Context,
        url: String,
        childYId: String
    ): Intent {
        return StudyReportActivity.startIntent(context, url, childYId)
    }

    override fun init(context: Context) {
    }

}
