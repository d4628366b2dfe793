package com.youdao.wordcard.sdk

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.jieli.jl_bt_ota.util.JL_Log
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.WordCardBleHelper
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.djt.module_base.http.HttpConstants
import com.youdao.wordcard.sdk.bean.TaskBookBean
import com.youdao.wordcard.sdk.bean.TorvoRaInfoBean
import com.youdao.wordcard.sdk.http.SyncApiRepo
import com.youdao.wordcard.sdk.utills.YDException

object WordCardManager : IWordCardManager {

    private var wordCardBleHelper: WordCardBleHelper? = null

    private fun checkBleHelper(){
        if (wordCardBleHelper == null){
            wordCardBleHelper = WordCardBleHelper.getInstance()
        }
    }
    override fun initContext(application: Application) {
        BaseUtils.init(application)
        Utils.init(application)
        // The listener is looked up on every log line, so one set after initContext still gets
        // output, and lines are dropped while it is null.
        JL_Log.setLogOutput {
            WordCardBleCallBackManager.logListener?.doLog("WordCardOTA",it)
        }
        com.jieli.bluetooth_connect.util.JL_Log.setLogOutput { info: String ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardConnect",info) }

        com.jieli.jl_rcsp.util.JL_Log.setLogOutput { info: String ->
            WordCardBleCallBackManager.logListener?.doLog("WordCardRcsp",info) }

    }

    /**
     * Listeners are held in one shared slot each, so a second call replaces the first.
     */
    override fun setStatisticsListener(statisticsListener: IStatisticsListener) {
        WordCardBleCallBackManager.statisticsListener = statisticsListener
    }

    override fun setLogListener(logListener: ILogListener) {
        WordCardBleCallBackManager.logListener = logListener
    }

    override fun setWordCardUnBindEventListener(wordCardUnBindEventListener: IWordCardUnBindEventListener) {
        WordCardBleCallBackManager.wordCardUnBindEventListener = wordCardUnBindEventListener
    }

    // Debug mode turns on library logging and switches to the test server
    override fun setDebug(debugMode: Boolean) {
        WordCardConstants.DEBUG_MODE = debugMode
        // Both branches set the same log switches and BASE_URL, so each call fully replaces the
        // previous mode.
        if (WordCardConstants.DEBUG_MODE) {
            com.jieli.bluetooth_connect.util.JL_Log.setLog(true)
            JL_Log.setLog(true)
            HttpConstants.Server.BASE_URL = "https://test.server.example:8027"
        }else{
            com.jieli.bluetooth_connect.util.JL_Log.setLog(false)
            JL_Log.setLog(false)
            HttpConstants.Server.BASE_URL = "https://api.server.example:8033"
        }
    }

    @Deprecated("元德API ，过时，待删除")
    override suspend  fun getTaskInfo(yid: String,deviceNo:String):MutableList<TaskBookBean>{
        val userBean = WordCardHttpHelper.getTorvoraUserInfo(yid)
        // A null user or empty ydUserId throws 1001 here, which is what makes the ydUserId!! below
        // hold.
        if (userBean == null || TextUtils.isEmpty(userBean.ydUserId)){
            throw YDException(code = 1001,msg = "获取用户信息失败")
        }else{
            val torvoraDeviceBean = WordCardHttpHelper.getTorvoraDeviceId(yid,userBean.ydUserId!!,deviceNo)
            // An id of zero or below counts as no device, so the book request is never made with
            // it.
            if (torvoraDeviceBean == null || torvoraDeviceBean.id <= 0){
                throw YDException(code = 1002,msg = "获取设备信息失败")
            }else{
                val  result = SyncApiRepo.getCurrentWordBookByDeviceIdSync(torvoraDeviceBean.id)
                if (result.code == 0){
                    val listData = mutableListOf<TaskBookBean>()
                    // A null or empty data list gives an empty result rather than an error; only a
                    // non-zero code throws 2001.
                    if (result.data?.isNotEmpty() == true){
                        listData.addAll(result.data!!)
                    }
                    return listData
                }else{
                    throw YDException(code = 2001,msg = "获取官方词书信息失败")
                }
            }

        }

    }

    override fun getConnectDevice(): DeviceBean? {
        return WordCardConstants.conenctDeviceBean
    }

    fun isDeviceConnect(deviceNo: String): Boolean {
        if (WordCardConstants.conenctDeviceBean != null) {
            // Device numbers match ignoring case, so "ab12" and "AB12" count as the same device.
            return StringUtils.equalsIgnoreCase(WordCardConstants.conenctDeviceBean!!.deviceNo, deviceNo)
        }
        return false
    }

    override fun getDeviceInfo(yid: String, deviceNo: String): DeviceBean? {
      // Entries are keyed per user and device pair, so the same deviceNo under another yid is not
      // found.
      val deviceKey = WordCardConstants.makeUserDeviceKey(yid,deviceNo)
        if (WordCardConstants.deviceInfoMap.containsKey(deviceKey)){
            return WordCardConstants.deviceInfoMap[deviceKey]
        }else{
            return null
        }
    }

    @Deprecated("元德API，过时待删除")
    override suspend fun getCurTorvoRaInfo(yid:String,deviceNo:String): TorvoRaInfoBean {
        val userBean = WordCardHttpHelper.getTorvoraUserInfo(yid)
        if (userBean == null || TextUtils.isEmpty(userBean.ydUserId)){
            throw YDException(code = 1001,msg = "获取用户信息失败")
        }else{
            val torvoraDeviceBean = WordCardHttpHelper.getTorvoraDeviceId(yid,userBean.ydUserId!!,deviceNo)
            if (torvoraDeviceBean == null || torvoraDeviceBean.id <= 0){
                throw YDException(code = 1002,msg = "获取设备信息失败")
            }else{
                // Returned only after both the user id and the device id have passed the checks
                // above.
                return TorvoRaInfoBean(userBean,torvoraDeviceBean)
            }
        }

    }
}
