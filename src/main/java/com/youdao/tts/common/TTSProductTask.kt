/*
 * Runs one synthesis job and reports through the listener as BUFFERING, BUFFERED(path) or
 * ERROR(10, message). If the text already has a cached WAV path, run reports it at once. Otherwise
 * it pushes the text to the engine and writes a header into a new cache entry. It then pulls
 * sample chunks from getWave until one comes back empty and commits the entry. Because the total
 * length is only known at the end, a second editor on the same key then patches the data size into
 * the header. cancel can end the job early, through a flag that run checks at set points.
 */
package com.youdao.tts.common

import com.youdao.tts.common.cache.DiskCacheManager
import com.youdao.tts.common.log.KLog
import com.youdao.tts.common.tts.OnStateChangedListener
import com.youdao.tts.common.tts.TTSState
import com.youdao.tts.common.util.Utils
import com.youdao.tts.common.wav.WavFileHeader
import com.youdao.tts.common.wav.WavFileWriter

import java.io.IOException

/**
 * @description  合成任务
 */
class TTSProductTask(
    private val engine: CallEngine, private val lang: String,
    private val tone: String, private val modelBaseDir: String,
    private val text: String, mListener: OnStateChangedListener,
    private val diskCacheManager: DiskCacheManager,
    priority: TaskPriority
) : Runnable {

    private var taskListener: OnStateChangedListener? = mListener

    /**
     * Read only before any work, after the header is written and after the last chunk; the getWave
     * loop itself does not check it.
     */
    private var isInterrupt: Boolean = false

    val priority: TaskPriority

    companion object {
        //缓冲区大小
        private const val BUFFER_SIZE = 32000
    }

    override fun run() {
        if (isInterrupt) {
            return
        }

        // This lookup and both editors below use the text alone as the key.
        var fileDir = diskCacheManager.getWavFilePath(text)

        // Null or blank means no cached entry, so the audio is synthesized; otherwise the else
        // branch reports the path directly.
        if (fileDir.isNullOrBlank()) {
            KLog.d("download:$text  ## priority:${priority}")

            taskListener?.onChanged(TTSState.BUFFERING)

            try {
                // When this returns false, run ends after BUFFERING with no further state.
                if (engine.initAndPushText(
                        lang, tone, modelBaseDir, text)
                ) {
                    var byteArr : ShortArray
                    var len = 0

                    KLog.d("initAndPushText complete")

                    // One buffer is reused for every chunk, and only its first len samples are
                    // valid after each getWave.
                    byteArr = ShortArray(BUFFER_SIZE)
                    var sumLen = 0
                    val editor = diskCacheManager.editor(text)

                    // A null editor also gives a null stream, and both cases end in the error
                    // below.
                    val byteArrayOutputStream = editor?.newOutputStream(0)

                    if (byteArrayOutputStream == null) {
                        taskListener?.onChanged(TTSState.ERROR(10, "OutputStream is null"))
                        return
                    }

                    // The data size in this header is not yet known; it is written after the first
                    // commit using sumLen.
                    val header = WavFileHeader(24000,
                        1,
                        16)

                    //写入头文件
                    WavFileWriter.writeHeader(byteArrayOutputStream, header)

                    KLog.d("WavFileWriter complete")

                    // A cancel before this point discards the entry, so no audio is committed.
                    if (isInterrupt) {
                        try {
                            byteArrayOutputStream.flush()
                            byteArrayOutputStream.close()
                            editor.abort()
                        } catch (e: Exception) {
                            KLog.e(e.message)
                        }
                        return
                    }

                    /**
                     * 等待返回音频
                     */
                    var index = 0

                    /**
                     * 写入音频内容
                     */
                    do {
                        try {
                            // A return of 0 or less ends the do-while loop after this pass.
                            len = engine.getWave(byteArr)

                            index++

                            if (len > 0) {
                                KLog.d("$index getWave:: $len")
                                val bytes = Utils.get16BitPcm(byteArr, len)
                                // sumLen counts bytes, doubling samples with shl 1: chunks of
                                // 12000 and 8000 samples add up to 40000.
                                byteArrayOutputStream.write(bytes)
                                //2:ShortArrya类型写入本地 占用两个位置
                                sumLen += len shl 1
                            }

                        } catch (e: Exception) {
                            // Any failure while reading or writing a chunk aborts the editor, so
                            // the cache keeps no partial entry.
                            taskListener?.onChanged(TTSState.ERROR(10, e.message ?: ""))

                            try {
                                byteArrayOutputStream.flush()
                                byteArrayOutputStream.close()
                                editor.abort()
                            } catch (ex: Exception) {
                                KLog.e(ex.message)
                            }
                            return
                        }
                    } while (len > 0)

                    try {
                        byteArrayOutputStream.flush()
                        // The stream is closed before commit or abort on both paths below.
                        byteArrayOutputStream.close()

                        // A cancel that arrives after the last chunk still throws away the
                        // finished audio.
                        if (isInterrupt) {
                            try {
                                editor.abort()
                            } catch (e: IOException) {
                                KLog.e(e.message)
                            }
                            return
                        }
                        editor.commit()
                    } catch (e: Exception) {
                        // If abort throws here, the finally block still runs and the outer catch
                        // then reports ERROR.
                        editor.abort()
                        taskListener?.onChanged(TTSState.ERROR(10, e.message ?: "file write fail"))
                        return
                    } finally {
                        // Runs after commit, abort or failure, including on the return paths
                        // above.
                        diskCacheManager.flush()
                    }

                    /**
                     * 校正length头文件
                     */
                    val correctionEditor = diskCacheManager.editor(text)
                    // The header can only get its length now, once sumLen is final and the audio
                    // is committed.
                    try {
                        val rafile = correctionEditor?.newRandomAccessFile(0)
                        if (rafile == null) {
                            taskListener?.onChanged(TTSState.ERROR(10, "file not find"))
                        } else {
                            // The byte count from the loop is written, e.g. 40000 for the two
                            // chunks in the example above.
                            WavFileWriter.writeDataSize(rafile, sumLen)
                            rafile.close()
                            correctionEditor.commit()
                            KLog.d("reset header complete")
                            // The path is read again after the second commit; an empty string is
                            // sent if the lookup returns null.
                            fileDir = diskCacheManager.getWavFilePath(text)
                            taskListener?.onChanged(TTSState.BUFFERED(fileDir ?: ""))
                        }
                    } catch (e: Exception) {
                        KLog.e("file size write fail：${e.message}")
                        correctionEditor?.abort()
                        taskListener?.onChanged(
                            TTSState.ERROR(
                                10, e.message
                                ?: "file size write fail"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches failures from initAndPushText and from the setup before the loop; no
                // stream needs closing here.
                taskListener?.onChanged(TTSState.ERROR(10, e.message ?: ""))
            }
        } else {
            // On a cache hit the engine is never called and no BUFFERING state is sent.
            taskListener?.onChanged(TTSState.BUFFERED(fileDir))
        }
    }

    init {
        this.priority = priority
    }

    /**
     * Calls synthStop on the engine the factory shares with every task. It then sets the flag and
     * drops the listener, so run's later listener calls do nothing.
     */
    fun cancel() {
        KLog.d("$text canceled")
        engine.synthStop()
        isInterrupt = true
        taskListener = null
    }
}
