/*
 * Lets a given object class and method name run a Runnable at most once per window. runOnce builds
 * a timestamped tag and refuses while a live tag with the same prefix exists. Otherwise it records
 * the tag, runs the action on the calling thread, and posts the tag's removal to the main looper
 * after the window.
 */
package com.youdao.baseapp.utils

import android.os.Handler
import android.os.Looper
import java.util.ArrayList

object Watcher {
    private val tagList = ArrayList<String>()
    private val mHandler = Handler(Looper.getMainLooper())
    private val DIVIDER = Watcher::class.java.toString()

    private fun generateTag(tag: String): String {
        return tag + DIVIDER + System.currentTimeMillis()
    }

    @Synchronized
    private fun containsTag(tag: String): Boolean {
        // Tags take the form name + DIVIDER + millis, where DIVIDER is the class's toString text.
        // Entries older than 10 s are pruned here even if their delayed removal never ran.
        val tagName = tag.substring(0, tag.indexOf(DIVIDER))
        val iterator = tagList.iterator()
        while (iterator.hasNext()) {
            val s = iterator.next()
            if (s.startsWith(tagName)) {
                val tagTime = s.substring(tag.indexOf(DIVIDER) + DIVIDER.length).toLong()
                if (System.currentTimeMillis() - tagTime > 10000) {
                    // stale tag older than 10 seconds
                    iterator.remove()
                } else {
                    return true
                }
            }
        }
        return false
    }

    @Synchronized
    private fun addTag(tag: String) {
        if (!tagList.contains(tag)) {
            tagList.add(tag)
        }
    }

    @Synchronized
    private fun removeTag(tag: String) {
        tagList.remove(tag)
    }

    @JvmOverloads
    fun runOnce(`object`: Any, method: String, runnable: Runnable, time: Long = 1000): Boolean {
        val key = generateTag(`object`.javaClass.toString() + method)
        if (containsTag(key)) return false
        addTag(key)
        runnable.run()
        mHandler.postDelayed({ removeTag(key) }, time)
        return true
    }
}
