/*
 * Implements the module router contract by forwarding both entry points to HomeworkListActivity
 * with the child's yid. init does nothing, so callers need no setup call before opening the page.
 */
package com.youdao.panda.homework.router

import android.content.Context
import android.content.Intent

import com.youdao.luna.router.provider.ModulePandaHomeworkRouter
import com.youdao.panda.homework.activity.HomeworkListActivity

class PandaHomeworkRouterImpl : ModulePandaHomeworkRouter {

    override fun init(ctx: Context?) {
    }

    override fun openHomeworkPage(context: Context, childYid: String) {
        HomeworkListActivity.start(context, childYid)
    }

    override fun getOpenHomeworkPageIntent(context: Context, childYid: String): Intent {
        return HomeworkListActivity.getIntent(context, childYid)
    }
}
