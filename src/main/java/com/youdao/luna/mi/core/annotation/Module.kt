/*
 * Class marker with BINARY retention: stored in class files, not readable by runtime reflection.
 */
package com.youdao.luna.mi.core.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Module
