package com.youdao.wordcard.sdk

import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ble.msg.EndSyncMsg
import com.youdao.wordcard.sdk.ble.msg.EndSyncResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetWordBookMsg
import com.youdao.wordcard.sdk.ble.msg.SetWordBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.TransportBookMsg
import com.youdao.wordcard.sdk.ble.msg.TransportBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo

object WordCardManager : IWordCardManager {

    /**
     * True only means the reply parsed with the expected type.
     */
    suspend fun endSync(type: Int = 0): Boolean {
        val syncMsg = EndSyncMsg()
        syncMsg.setType(type.toShort())
        val resultMsg = EndSyncResultMsg()
        resultMsg.initByByteMsg(sendDataASync(syncMsg.toByteMsg()))
        return resultMsg.isMsgTypeRight
    }

    suspend fun transportBook(info: WordBookInfo): Boolean {
        val transportMsg = TransportBookMsg()
        transportMsg.bookInfoNeedTransport = info
        var cadResult = true

        // Two phases, each opened by its own request; files follow only if the reply has the
        // expected type, and a failed send stops the transfer.
        if (!info.isNotUnzipFileEmpty) {
            val cadResultMsg = TransportBookResultMsg()
            cadResultMsg.initByByteMsg(sendDataASync(transportMsg.toByteMsg()))
            if (!cadResultMsg.isMsgTypeRight) return false

            // Files go in a fixed order, cad then rev then audio, and a missing file is skipped.
            val cadFile = info.bookCadFile
            if (cadFile != null) {
                cadResult = sendFile2Device(cadFile.absolutePath)
            }
            if (!cadResult) return false

            val revFile = info.bookRevFile
            if (revFile != null) {
                cadResult = sendFile2Device(revFile.absolutePath)
            }
            if (!cadResult) return false

            val audioMsFile = info.audioJlpFile
            if (audioMsFile != null) {
                cadResult = sendFile2Device(audioMsFile.absolutePath)
            }
        }
        if (!info.isUnzipFileEmpty) {
            // The same message is sent again with the unzip flag set on it.
            transportMsg.setUnzipFile(true)
            val unZipResultMsg = TransportBookResultMsg()
            unZipResultMsg.initByByteMsg(sendDataASync(transportMsg.toByteMsg()))
            if (!unZipResultMsg.isMsgTypeRight) return false

            // The last send of the first phase is checked only here, once the unzip reply arrives.
            if (!cadResult) return false
            // A null list returns true, since earlier failures already returned.
            val unzipFiles = info.audioUnZipFileList ?: return cadResult
            for (file in unzipFiles) {
                cadResult = sendFile2Device(file.absolutePath)
                if (!cadResult) return false
            }
        }

        return cadResult
    }

    suspend fun setBookTaskInfoOnlyBle(
        yid: String,
        deviceNo: String,
        bookInfoList: List<WordBookInfo>,
        currBookInfo: WordBookInfo? = null,    // 当前需要学的单词本，如果此字段为空，则是只同步其他词册
    ) : Boolean {
        WordCardConstants.logTime("开始设置词书任务信息(ble)")
        val setWordTaskMsg = SetWordBookMsg()
        setWordTaskMsg.wordBookInfoList.addAll(bookInfoList)
        currBookInfo?.let {
            setWordTaskMsg.setCurrBookInfoNeedSet(it)
        }
        val setWordBookResultMsg = SetWordBookResultMsg()
        setWordBookResultMsg.initByByteMsg(sendDataASync(setWordTaskMsg.toByteMsg()))
        BleLog.dTag("setWordBookResultMsg.isSuccess():${setWordBookResultMsg.isSuccess}")
        if (!setWordBookResultMsg.isSuccess) {
            return false
        }

        var isSuccess = true
        // Books go in list order, those without files are skipped, and the first failure stops the
        // rest.
        for (bookInfo in bookInfoList) {
            if (!bookInfo.isFileEmpty) {
                isSuccess = transportBook(bookInfo)
                if (!isSuccess) {
                    return false
                }
            }
        }
        WordCardConstants.logTime("设置词书任务信息完成(ble)")
        return isSuccess
    }

}
