/*
 * Implements the schedule module's router interface: the open methods forward the child ID (and
 * the optional date) to the schedule screen or the schedule setting screen. The Intent variant
 * hands back whatever the schedule screen builds, and init does nothing.
 */
package com.youdao.aladdin.schedule.router

import android.content.Context
import android.content.Intent

import com.youdao.aladdin.schedule.activity.ScheduleActivity
import com.youdao.aladdin.schedule.activity.ScheduleSettingActivity
import com.youdao.luna.router.provider.ModuleAlaScheduleRouter

class AlaScheduleRouterImpl : ModuleAlaScheduleRouter {
    override fun openSchedulePage(context: Context, childId: String, date: String?) {
        ScheduleActivity.start(context, childId, date)
    }

    override fun openScheduleIntent(
        context: Context,
        childId: String,
        date: String?
    ): Intent? = ScheduleActivity.startIntent(context, childId, date)

    override fun openScheduleSettingPage(context: Context, childId: String) {
        ScheduleSettingActivity.start(context, childId = childId)
    }

    override fun init(context: Context) {

    }


}
