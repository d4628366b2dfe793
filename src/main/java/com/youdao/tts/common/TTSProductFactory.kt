/*
 * Builds and runs speech synthesis jobs that write audio into a disk cache. createFactory sets up
 * the engine, model directory and cache, and startProduct wraps each request in a TTSProductTask
 * that shares that one engine and cache. Jobs go onto a pool with at most one thread, and its
 * priority queue is ordered by TaskComparator. destroyFactory stops the engine, drops queued work
 * and closes the cache.
 */
package com.youdao.tts.common

import android.content.Context

import com.youdao.tts.common.cache.DiskCacheManager
import com.youdao.tts.common.tts.OnStateChangedListener

import java.util.concurrent.Future
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * @description TTS生产工厂 负责合成音频到本地文件中
 */
class TTSProductFactory private constructor() {
    private lateinit var engine: CallEngine

    private lateinit var modelBaseDir: String

    /**
     * 线程池 合成队列, 保证同一时刻只能合成一条
     */
    private val executorService = ThreadPoolExecutor(
        0, 1,
        60L, TimeUnit.SECONDS,
        PriorityBlockingQueue(8, TaskComparator())
    )

    /**
     * 磁盘缓存管理者
     */
    private val diskCacheManager = DiskCacheManager()

    /**
     * Calls this() first, so the executor and cache fields are created before the body sets them
     * up; createFactory is the only caller.
     */
    private constructor(
        engine: CallEngine, mContext: Context, modelBaseDir: String,
        cacheDirPath: String? = null, cacheMaxSize: Long = 0
    ) : this() {
        this.engine = engine
        // A null cacheDirPath and a cacheMaxSize of 0 are passed to the cache as they are.
        this.diskCacheManager.init(mContext, cacheDirPath, cacheMaxSize)
        this.modelBaseDir = modelBaseDir
    }

    companion object {
        fun createFactory(engine: CallEngine, mContext: Context, modelBaseDir: String,
                          cacheDirPath: String? = null, cacheMaxSize: Long = 0): TTSProductFactory {
            return TTSProductFactory(engine, mContext, modelBaseDir, cacheDirPath, cacheMaxSize)
        }
    }

    /**
     * 获取本地音频缓存地址
     */
    fun getCacheAudioFile(text: String): String? {
        return diskCacheManager.getWavFilePath(text)
    }

    /**
     * 开始合成
     */
    fun startProduct(lang: String, tone: String, text: String,
                     mListener: OnStateChangedListener,
                     priority: TaskPriority = TaskPriority.NORMAL): Future<TTSProductTask> {
        val task = TTSProductTask(engine, lang, tone, modelBaseDir, text, mListener,
            diskCacheManager, priority)
        // The queue's comparator only ranks TTSProductFutureTask items by priority, so the task is
        // wrapped rather than queued directly.
        val future = TTSProductFutureTask(task, null)
        executorService.execute(future)
        return future
    }

    /**
     * 停止合成
     */
    fun stopProduct(future: Future<TTSProductTask>) {
        future.cancel(true)
    }

    /**
     * 销毁合成工厂
     */
    fun destroyFactory() {
        // engine is lateinit; without this check an unset engine would throw
        // UninitializedPropertyAccessException.
        if (this::engine.isInitialized) {
            engine.synthStop()
        }
        // Tasks still queued are dropped without running, and the running one is interrupted.
        executorService.shutdownNow()
        diskCacheManager.close()
    }
}
