/*
 * Base for androidx.startup initializers: create logs the subclass name and then delegates to
 * onCreate. dependencies returns an empty list by default, so no other initializer must run first.
 */
package com.youdao.luna.appbase.initializer

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

/**
 * 应用初始化器的基类
 */
abstract class BaseInitializer<T : Any> : Initializer<T> {
    override fun create(context: Context): T {
        Log.d("BaseInitializer", "${this.javaClass.name} create")
        return onCreate(context)
    }

    protected abstract fun onCreate(context: Context): T

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
