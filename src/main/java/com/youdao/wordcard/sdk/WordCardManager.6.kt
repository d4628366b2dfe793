package com.youdao.wordcard.sdk

import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ble.bean.SetTimeMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserResultMsg
import com.youdao.wordcard.sdk.ble.msg.UnBindDeviceResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.UnBindDeviceMsg
import com.youdao.wordcard.sdk.utills.YDException

object WordCardManager : IWordCardManager {

    /**
     * Null means not initialised; both unbind calls check this before using the link.
     */
    private var wordCardBleHelper: WordCardBleHelper? = null




    @Deprecated("元德API，过时待删除")
    override suspend fun bindWCDevice(yid: String, deviceNo: String): Boolean {
        // This check runs before the user lookup, so no HTTP request is made when the card is not
        // connected.
        if (!isDeviceConnect(deviceNo)) {
            BleLog.dTag("---------当前单词卡未连接,无法绑定用户")
            return false;
        }
        val ydUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (ydUserInfo == null || TextUtils.isEmpty(ydUserInfo.ydUserId)) {
            return false;
        } else {
            try {
                //绑定设备
                val setBingUserMsg = SetBingUserMsg()
                setBingUserMsg.userId = ydUserInfo.ydUserId!!
                val resultMsg = SetBingUserResultMsg()
                resultMsg.initByByteMsg(
                    sendDataASync(
                        setBingUserMsg.toByteMsg()
                    )
                )
                // Only the bind reply decides the result; the nickname and time messages after it
                // are sent, but their replies are never checked.
                if (resultMsg.isSuccess) {
                    //设置昵称
                    val setBingUserNickNameMsg = SetBingUserNickNameMsg()
                    // A missing name is sent as an empty string, not null.
                    setBingUserNickNameMsg.userName = StringUtils.null2Length0(ydUserInfo.ydUserName)
                    sendDataASync(setBingUserNickNameMsg.toByteMsg())
                    //同步时间
                    val setTimeMsg = SetTimeMsg()
                    sendDataASync(setTimeMsg.toByteMsg())

                    return true;
                }
            } catch (e: Exception) {
                // Any failure in the message exchange is reported as false instead of being
                // thrown.
                e.printStackTrace()
                return false;
            }


        }
        return false
    }

    @Deprecated("元德API，过时，待删除")
    @Throws(YDException::class)
    override suspend fun unbindYDAccount(yid: String, deviceNo: String): Boolean {
        //获取用户id
        val ydUserInfo = WordCardHttpHelper.getTorvoraUserInfo(yid);
        if (ydUserInfo == null || TextUtils.isEmpty(ydUserInfo.ydUserId)) {
            // Unlike the bind call, a failed user lookup is thrown as error 1001 instead of being
            // returned as false.
            throw YDException(1001,"获取用户信息失败");
        } else {
            //获取用户绑定设备列表
            val ydDeviceInfo =
                WordCardHttpHelper.getTorvoraDeviceId(yid, ydUserInfo.ydUserId!!, deviceNo);
            // No record, or an id of zero or below, means this user never bound the device, which
            // counts as already unbound.
            if (ydDeviceInfo == null || ydDeviceInfo.id <= 0) {
                //用户未绑定此设备
                return true;
            } else {
                //解绑设备id
                WordCardHttpHelper.deleteDeviceInfo(ydDeviceInfo.id, ydUserInfo.ydUserId!!);
                // The cached entry for this user and device is dropped only after the server
                // delete call returns.
                WordCardConstants.deviceInfoMap.remove(WordCardConstants.makeUserDeviceKey(yid, deviceNo))
                return true;
            }
        }
    }

    suspend fun unbindDevice(yid: String, deviceNo: String): Boolean {
        // This returns true when not initialised, whereas unbindWCDevice returns false in the same
        // case.
        if (wordCardBleHelper == null) {
            //没有初始化，没法连接设备，也不需要解绑设备
            return true;
        }
        try {
            // Only the currently connected card is told to unbind; any other device number sends
            // nothing and still returns true.
            val deviceBean = getConnectDevice()
            //判断当前连接的设备是否要解绑设备,不是就不管
            if (deviceBean != null && TextUtils.equals(deviceNo, deviceBean.deviceNo)) {
                //是，解绑设备
                val unBindDeviceMsg = UnBindDeviceMsg()
                val resultMsg = UnBindDeviceResultMsg()
                resultMsg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(unBindDeviceMsg.toByteMsg()))
                //不管成功失败，都断开设备
                disconnect(deviceNo)
                return true;
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false;
        }
        return true;
    }



    override suspend fun unbindWCDevice(yid: String, deviceNo: String): Boolean {
        if (wordCardBleHelper == null) {
            //没有初始化，没法连接设备
            return false;
        }
        try {
            val deviceBean = getConnectDevice();

            //判断当前解绑设备是否是连接的设备,不是就不管
            if (deviceBean != null && TextUtils.equals(deviceNo, deviceBean.deviceNo)) {
                //是，解绑设备
                val unBindDeviceMsg = UnBindDeviceMsg()
                val resultMsg = UnBindDeviceResultMsg()
                resultMsg.initByByteMsg(wordCardBleHelper!!.sendDataAsync(unBindDeviceMsg.toByteMsg()))
                //不管成功失败，都断开设备
                disconnect(deviceNo)
                return true;
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false;
        }
        return true;
    }


    fun addWordCardBleScanEventListener(wordCardBleScanEventListener:
                                        IWordCardBleScanEventListener) {
        WordCardBleCallBackManager.addWordCardBleScanEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleConnectEventListener(wordCardBleScanEventListener:
                                                    IWordCardBleConnectEventListener) {
        WordCardBleCallBackManager.addWordCardBleConnectEventListener(wordCardBleScanEventListener)
    }

    override fun addWordCardBleSyncEventListener(wordCardBleScanEventListener:
                                                 IWordCardBleSyncEventListener) {
        WordCardBleCallBackManager.addWordCardBleSyncEventListener(wordCardBleScanEventListener)
    }


}
