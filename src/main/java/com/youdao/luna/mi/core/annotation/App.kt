/*
 * Class-level marker annotation, kept in class files but invisible to runtime reflection.
 */
package com.youdao.luna.mi.core.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class App
