/*
 * Forwards the host Application's lifecycle callbacks to every module Application in the order
 * they were registered. register appends to the shared moduleApplicationList, and each other
 * method loops over that list, so a module only gets callbacks that happen after it is registered.
 * attachBaseContext should run before onCreate so each module already has a base context.
 */
package com.youdao.luna.mi.core

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

object ApplicationManager {

    fun register(application: Application) {
        // Duplicates are not filtered, so registering one instance twice makes it receive every
        // callback twice.
        moduleApplicationList.add(application)
    }

    fun attachBaseContext(context: Context) {
        moduleApplicationList.forEach {
            // ContextWrapper.attachBaseContext is protected, so call it reflectively on each module application
            val declaredMethod = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            declaredMethod.isAccessible = true
            declaredMethod.invoke(it, context)
        }
    }

    fun onCreate() {
        moduleApplicationList.forEach {
            it.onCreate()
        }
    }

    fun onTerminate() {
        moduleApplicationList.forEach {
            it.onTerminate()
        }
    }

    fun onLowMemory() {
        moduleApplicationList.forEach {
            it.onLowMemory()
        }
    }

    fun onTrimMemory(level: Int) {
        moduleApplicationList.forEach {
            it.onTrimMemory(level)
        }
    }

    fun onConfigurationChanged(config: Configuration) {
        moduleApplicationList.forEach {
            it.onConfigurationChanged(config)
        }
    }
}
