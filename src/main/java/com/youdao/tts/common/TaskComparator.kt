/*
 * Ranks queued runnables so that IMMEDIATE comes before NORMAL, with null or other runnables
 * placed last. Equal priorities return 0, and PriorityBlockingQueue then gives no
 * first-in-first-out order among them.
 */
package com.youdao.tts.common

import java.util.Comparator

/**
 * @description 合成的顺序. 立即合成的优先级最大
 */
class TaskComparator : Comparator<Runnable> {
    override fun compare(o1: Runnable?, o2: Runnable?): Int {
        if (null == o1 || o1 !is TTSProductFutureTask) {
            return 1
        }
        if (null == o2 || o2 !is TTSProductFutureTask) {
            return -1
        }

        return if (o1.priority == TaskPriority.NORMAL && o2.priority == TaskPriority.IMMEDIATE){
            1
        }else if(o1.priority == TaskPriority.IMMEDIATE && o2.priority == TaskPriority.NORMAL){
            -1
        }else 0
    }

}
