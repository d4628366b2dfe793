/*
 * Reflection lookups on the receiver's runtime class that return null instead of throwing when the
 * lookup or access fails.
 */
package com.youdao.permission.inject.library

import java.lang.reflect.Method

/* 利用反射获取, 增强鲁棒性 */
fun Any.getDeclaredMethodOrNull(name: String, vararg parameterTypes: Class<*>): Method? = try {
	// Finds only methods declared on that exact class, private ones included, but not inherited
	// ones.
	javaClass.getDeclaredMethod(name, *parameterTypes)
} catch (e: Exception) {
	null
}

/* 利用反射获取, 增强鲁棒性 */
fun Any.getMethodOrNull(name: String, vararg parameterTypes: Class<*>): Method? = try {
	javaClass.getMethod(name, *parameterTypes)
} catch (e: Exception) {
	null
}

/* 利用反射获取, 增强鲁棒性 */
fun Any.getDeclaredFieldOrNull(name: String): Any? = try {
	javaClass.getDeclaredField(name).let {
		// Makes private fields readable; primitive values come back boxed.
		it.isAccessible = true
		it.get(this)
	}
} catch (e: Exception) {
	null
}
