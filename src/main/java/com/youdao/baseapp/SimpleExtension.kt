package com.youdao.baseapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.api.baseapp.IExtension
import com.youdao.api.baseapp.extension.IPointsReporter

/**
 * Default IExtension that handles no intents, reports no current activity and a foreground app,
 * and returns AppContext's context as the activity context.
 */
open class SimpleExtension : IExtension {
    override fun dispatch(context: Context, intent: Intent): Boolean {
        return false
    }

    override fun getCurrActivity(): Activity? {
        return null
    }

    override fun isAppBackground(): Boolean {
        return false
    }

    override fun getActivityContext(): Context {
        return AppContext.context()
    }

    /**
     * A new SimplePointsReporter is created on every call.
     */
    override fun getPointsReporter(): IPointsReporter {
        return SimplePointsReporter()
    }
}
