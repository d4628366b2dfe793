package com.youdao.wordcard.sdk

import com.youdao.baseapp.utils.Utils
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ap.WordCardServiceManager
import com.youdao.wordcard.sdk.ble.msg.SetWordBookMsg
import com.youdao.wordcard.sdk.ble.msg.SetWordBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

/**
 * 单词卡功能整合类
 */
object WordCardManager : IWordCardManager {


    suspend fun setBookTaskInfo(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo?,
        apConnectedCb: ((isSuccess: Boolean) -> Unit)?
    ): Boolean {
        WordCardConstants.logTime("开始设置词书任务信息")
        val setWordBookMsg = SetWordBookMsg().apply {
            wordBookInfoList.addAll(bookInfoList)
            currBookInfo?.apply {
                setCurrBookInfoNeedSet(this)
            }
        }
        val setWordBookResultMsg = SetWordBookResultMsg().apply {
            initByByteMsg(sendDataASync(setWordBookMsg.toByteMsg()))
        }
        BleLog.dTag("setWordBookResultMsg.isSuccess():${setWordBookResultMsg.isSuccess()}")
        if (!setWordBookResultMsg.isSuccess()) {
            return false
        }

        if (!isNeedAp(bookInfoList)) {
            // The callback fires exactly once whenever the device accepts the book message; if the
            // device rejects it, the callback is never invoked.
            apConnectedCb?.invoke(true) // 需要连ap 的时候 不掉 因为再下面 有回调了
            WordCardConstants.logTime("设置词书任务信息完成")
            return true
        }

        try {
            if (!connectWifi(yid, deviceNo)) {
                apConnectedCb?.invoke(false)
                return false
            }
            apConnectedCb?.invoke(true)

            // Per book, uploads run in order: book/review files, then the .jlp audio, then the
            // unzipped audio list. Any failed response stops everything.
            bookInfoList.forEach {
                if (it.bookCadFile != null || it.bookRevFile != null) {
                    WordCardServiceManager.uploadBookAndRevFile(
                        it.bookId.toInt(),
                        it.bookType,
                        it.learnMode,
                        it.currIndex,
                        it.bookCadFile,
                        it.bookRevFile
                    ).let { response ->
                        if (!response.isSuccessful()) {
                            // Non-local return from the inline forEach: remaining books are
                            // skipped and false is returned, with the finally block still closing
                            // the AP.
                            return false
                        }
                        val responseBook = response.body()?.string()
                        BleLog.dTag("下发词书文件: responseBook: $responseBook")
                    }
                }
                val audioJlpFile = it.audioJlpFile
                // A .jlp path that does not exist on disk is skipped, not treated as an error.
                if (audioJlpFile != null && audioJlpFile.exists()) {
                    WordCardServiceManager.uploadAudioFileJlp(
                        it.bookId.toInt(),
                        it.bookType,
                        it.voiceTypeString,
                        audioJlpFile
                    ).let { responseJlp ->
                        if (!responseJlp.isSuccessful()) {
                            return false
                        }
                        val string = responseJlp.body()?.string()
                        BleLog.dTag("下发 .jlp: responseJlp: $string")
                    }
                }
                val audioUnZipFileList = it.audioUnZipFileList
                if (audioUnZipFileList != null && audioUnZipFileList.isNotEmpty()) {
                    WordCardServiceManager.uploadAudioFiles4Zip(
                        it.bookId.toInt(),
                        it.bookType,
                        it.voiceTypeString,
                        audioUnZipFileList
                    ).let { responseZip ->
                        if (!responseZip.isSuccessful()) {
                            return false
                        }
                        val string = responseZip.body()?.string()
                        BleLog.dTag("下发音频文件: responseZip: $string")
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions become false, though the callback may already have reported true.
            BleLog.dTag("设置词书任务信息异常： ${Utils.getException(e)}")
            return false
        } finally {
            // Runs on every exit after the AP branch starts, including failed connects, upload
            // failures and exceptions, so the AP is always closed; the "false" log line is written
            // even on success.
            closeAp(yid, deviceNo)
            WordCardConstants.logTime("设置词书任务信息完成: false")
        }
        WordCardConstants.logTime("设置词书任务信息完成")
        return true
    }

}
