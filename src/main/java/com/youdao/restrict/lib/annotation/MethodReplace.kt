package com.youdao.restrict.lib.annotation

/**
 * 原始类名，原始类下面的方法签名, 替换后的方法名, 是否完全替换
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class MethodReplace(val className: String, val methodDescriptor: String, val methodName: String, val replace: Boolean = true)
