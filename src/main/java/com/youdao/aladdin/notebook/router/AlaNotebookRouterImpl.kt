/*
 * Opens NotebookSubjectActivity with childId, deviceSn and url passed through unchanged when the
 * notebook list page is requested. init does nothing.
 */
package com.youdao.aladdin.notebook.router

import android.content.Context

import com.youdao.aladdin.notebook.activity.NotebookSubjectActivity
import com.youdao.luna.router.provider.ModuleAlaNotebookRouter

class AlaNotebookRouterImpl : ModuleAlaNotebookRouter {
    override fun init(context: Context) {
    }

    override fun openNotebookListPage(
        context: Context,
        childId: String,
        deviceSn: String,
        url: String
    ) {
        NotebookSubjectActivity.start(context, childId, deviceSn, url)
    }
}
