package com.youdao.wordcard.sdk

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ble.msg.CloseApMsg
import com.youdao.wordcard.sdk.ble.msg.CloseApResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoFileResultMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoMsg
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoResultMsg
import com.youdao.wordcard.sdk.ble.msg.OpenApMsg
import com.youdao.wordcard.sdk.ble.msg.OpenApResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import com.youdao.wordcard.sdk.utills.BleUtils
import com.youdao.wordcard.wifi.WifiTools
import java.io.File

object WordCardManager : IWordCardManager {

    private var wordCardBleHelper: WordCardBleHelper? = null

    override suspend fun openAp(yid: String, deviceNo: String): OpenApResultMsg? {

        // Returns null both when disconnected and when the exchange throws.
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return null
        }

        var result: OpenApResultMsg? = null

        try {

            val openApMsg = OpenApMsg()
            result = OpenApResultMsg()

            val byMsg = openApMsg.toByteMsg()
            val resultByte: ByteArray = sendDataASync(byMsg)
            result.initByByteMsg(resultByte)


        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return result
    }

    override suspend fun getBookInfo(
        yid: String,
        deviceNo: String,
        bookInfoList: MutableList<BookInfoRequest>
    ): List<WordBookInfo> {

        checkBleHelper()

        // 未绑定连接的设备
        if (getConnectDevice() == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            return emptyList()
        }

        try {

            val bookRequest = GetBookInfoMsg()

            bookRequest.bookInfoRequestList.addAll(bookInfoList)

            val resultMsg = GetBookInfoResultMsg()

            val msg = bookRequest.toByteMsg()
            val result: ByteArray = sendDataASync(msg)

            val fileResultMsg = GetBookInfoFileResultMsg()

            // A reply is either a notice that the book list was sent as a file, checked first, or
            // the list itself inline.
            if (fileResultMsg.isMsgTypeRight(result)) {

                // 文件
                fileResultMsg.initByByteMsg(result)

                val bleBleFileName = "${fileResultMsg.fileName}.bin"
                val filesDir = AppContext.context().filesDir
                val targetFile = File(filesDir, bleBleFileName)
                // fileName comes from the device reply, so a name climbing out of filesDir yields
                // an empty list instead of a write elsewhere.
                if (!isInsideDir(filesDir, targetFile)) {
                    return emptyList()
                }
                val targetPath: String = targetFile.absolutePath
                // Throws IllegalStateException if the helper is unset; the outer catch turns that
                // into an empty list.
                val checkNotNull = checkNotNull(wordCardBleHelper)
                val isGetFromBle: Boolean =
                    checkNotNull.getFileByName(bleBleFileName, targetPath)
                if (isGetFromBle) {

                    val fileVal: ByteArray? = BleUtils.getByteArrayFromFile(File(targetPath))
                    if (fileVal == null) {
                        return emptyList()
                    }
                    // The file holds only the body, so parsing starts at offset 0 with no message
                    // type.
                    resultMsg.initByByteMsgExcludeMsgType(fileVal, 0)
                    BleLog.dTag("getBookInfoResultMsg: byFile :" + GsonUtils.toJson(resultMsg.wordBookInfoList))

                } else {
                    return emptyList()
                }
            } else {
                // 直接蓝牙传输
                resultMsg.initByByteMsg(result)
                if (resultMsg.isMsgTypeRight) {
                    BleLog.dTag("getBookInfoResultMsg: byMsg :" + GsonUtils.toJson(resultMsg.wordBookInfoList))

                } else {
                    return emptyList()
                }
            }

            return resultMsg.wordBookInfoList

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return emptyList()
    }

    override suspend fun closeAp(yid: String, deviceNo: String): Boolean {

        // 未绑定连接的设备
        val device: DeviceBean? = getConnectDevice()
        if (device == null) {
            BleLog.dTag("---------单词卡未连接,无需绑定用户")
            // With no connected device there is nothing to close, so this counts as success.
            return true
        }

        try {
            var result: CloseApResultMsg? = null

            try {
                val closeApMsg = CloseApMsg()
                result = CloseApResultMsg()

                val byMsg = closeApMsg.toByteMsg()
                val resultByte: ByteArray = sendDataASync(byMsg)
                result.initByByteMsg(resultByte)
                return result.isMsgTypeRight

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            // 恢复
            WifiTools.getInstance().releaseBindProcessToAp()
        }

        return false
    }


    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // Appending the separator rejects a sibling such as "files2" that shares the prefix, and
        // rejects the directory itself; canonical paths resolve ".." segments taken from the
        // device-supplied name.
        return filePath.startsWith(basePath + File.separator)
    }

    fun checkUser(yid: String, userId: String): Boolean {

        val yidMd5 = MD5Utils.getStringMD5(yid)

        BleLog.d("checkUser : yidMd5 = $yidMd5 , yid = $yid , 小机端当前登录的： userId = $userId")

        if (yidMd5 == null) {
            return false
        }
        // Hex digest case may differ between sides, hence the case-insensitive match.
        return StringUtils.equalsIgnoreCase(yidMd5, userId)
    }

}
