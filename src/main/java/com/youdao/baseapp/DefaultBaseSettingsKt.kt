/*
 * Builds BaseSettings from the default Simple user, sharer, agent, stats and extension
 * implementations; one function returns the built settings, the other the unbuilt builder so
 * callers can replace parts first.
 */
@file:JvmName("DefaultBaseSettingsKt")

package com.youdao.baseapp

import com.youdao.baseapp.BaseAppApplication.BaseSettings

fun getDefaultBaseSettings(): BaseSettings {
    return BaseSettings.Builder()
        .user(SimpleUser())
        .sharer(SimpleShare())
        .agent(SimpleAgent())
        .stats(SimpleStats())
        .extension(SimpleExtension()).build()
}

fun getDefaultBaseSettingsBuilder(): BaseSettings.Builder {
    return BaseSettings.Builder()
        .user(SimpleUser())
        .sharer(SimpleShare())
        .agent(SimpleAgent())
        .stats(SimpleStats())
        .extension(SimpleExtension())
}
