/*
 * Holds the shared module list, named ApplicationManagerKt when seen from Java.
 */
@file:JvmName("ApplicationManagerKt")

package com.youdao.luna.mi.core

import android.app.Application

internal val moduleApplicationList = mutableListOf<Application>()
