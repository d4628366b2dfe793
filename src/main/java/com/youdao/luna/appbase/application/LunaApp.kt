/*
 * Sets up app-wide services from an Application: it stores the Application in a companion
 * property, installs a Timber tree, starts Stetho and initializes PreferenceUtil. onCreate must
 * run before anything reads application, because the lateinit property throws until it is
 * assigned.
 */
package com.youdao.luna.appbase.application

import android.app.Application
import android.content.Context
import android.util.Log

import com.facebook.stetho.Stetho
import com.youdao.tools.PreferenceUtil

import timber.log.Timber

open class LunaApp {
    companion object {
        lateinit var application: Application
            private set
    }

    open fun onCreate(context: Application) {
        application = context
        plantTree()
        initStetho(context)
        initPreference(context)
    }

    private fun initPreference(context: Context) {
        PreferenceUtil.init(context)
    }

    private fun initStetho(context: Context) {
        Stetho.initializeWithDefaults(context)
    }

    private fun plantTree() {
        Timber.plant(ReleaseTree())
    }

    /**
     * Only INFO and higher priorities reach DebugTree output; verbose and debug messages are
     * dropped before the superclass sees them.
     */
    private class ReleaseTree : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // verbose和debug日志 不输出
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return
            super.log(priority, tag, message, t)
        }
    }
}
