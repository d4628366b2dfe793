/*
 * Runs queued tasks one at a time whenever a looper's message queue goes idle. Tasks are added
 * through the Builder or addTask before start. start picks or creates a Handler and posts a
 * message that registers an idle handler on that looper's queue. The idle handler then runs one
 * task per idle pass until the queue is empty. startOnUIThread pins the work to the main looper.
 */
package com.youdao.wisdombase.base

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue

import java.util.LinkedList
import java.util.Queue

class DelayTaskDispatcher private constructor() {

    companion object {
        fun getDelayTaskDispatcher(): DelayTaskDispatcher {
            return DelayTaskDispatcher()
        }
    }

    private val delayTasks: Queue<Task> = LinkedList()

    @Volatile
    var isRunning = false
    var handler: Handler? = null

    class Builder {
        private val tasks: ArrayList<Task> = arrayListOf()

        fun addTask(vararg task: Task): Builder {
            tasks.addAll(task)
            return this
        }

        fun build(): DelayTaskDispatcher {
            val delayTaskDispatcher = getDelayTaskDispatcher()
            tasks.forEach {
                delayTaskDispatcher.addTask(it)
            }
            return delayTaskDispatcher
        }
    }

    /**
     * Runs at most one task per idle pass. Returning true keeps the handler registered for the
     * next pass, and returning false unregisters it once the queue is drained.
     */
    private val idleHandler = MessageQueue.IdleHandler {
        delayTasks.poll()?.run()
        !delayTasks.isEmpty()
    }

    /**
     * 添加任务
     */
    fun addTask(vararg task: Task): DelayTaskDispatcher {
        // After start, further tasks are not queued.
        if (!isRunning) {
            delayTasks.addAll(task)
        }
        return this
    }

    @Synchronized
    fun start() {
        if (isRunning) {
            return
        }
        isRunning = true
        // With no handler set, it uses the calling thread's looper and prepares one if that thread
        // has none.
        if (handler == null) {
            var looper: Looper? = Looper.myLooper()
            if (looper == null) {
                Looper.prepare()
                looper = Looper.myLooper()!!
            }
            handler = Handler(looper)
        }
        //到下一次idle的时候处理
        handler?.post {
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }

    /**
     * Replaces any handler with a main-looper one. If the dispatcher is already running, start
     * returns without registering again.
     */
    fun startOnUIThread() {
        handler = Handler(Looper.getMainLooper())
        start()
    }
}
