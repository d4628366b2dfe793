/*
 * Drives the control screen: getControlData loads a ControlListData for a hid, stores it, shows
 * the ids from a fixed local list that the server also returned, and pushes the data of scenes
 * s201, s202 and s204 into the view. The status of s204 is cached in errorStatus, which
 * updateControlInfo flips and sends back as JSON. getSceneDataById searches the stored data, while
 * getRemindTime and getStatus turn one scene's config for today, weekend or weekday, into text or
 * a flag.
 */
package com.youdao.panda.control.presenter

import com.google.gson.Gson
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.model.bean.CommonSceneData
import com.youdao.panda.control.model.bean.ControlListData
import com.youdao.panda.control.model.bean.SceneData
import com.youdao.panda.control.model.source.ControlDataSource
import com.youdao.panda.control.view.ControlView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class ControlPresenter(mvpView: ControlView,
                       private val dataSource: ControlDataSource) : Presenter<ControlView>(mvpView) {

    private var controlListData: ControlListData? = null
    /**
     * Last known status of scene s204; stays 0 until a load finds that scene, and decides which
     * value updateControlInfo sends.
     */
    private var errorStatus = 0
    /**
     * Fixed display order of scene ids; filterSceneIdList keeps this order.
     */
    private var sceneIdList = mutableListOf("s201", "s202", "s203", "s204", "s205", "s207")

    fun getControlData(hid: String) {
        dataSource.getControlData(hid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ControlListData> {
                    override fun onSuccess(t: ControlListData) {
                        // Stored before the lookups below, because getSceneDataById reads this
                        // field.
                        controlListData = t
                        controlListData?.let {
                            mvpView?.showControlList(filterSceneIdList(it))
                        }

                        if (getSceneDataById("s201") != null) {
                            getSceneDataById("s201")?.let {
                                mvpView?.refreshUsageTimeView(it)
                            }
                        }

                        if (getSceneDataById("s202") != null) {
                            getSceneDataById("s202")?.let {
                                val status = it.status
                                mvpView?.refreshDownloadDescribe(status)
                            }
                        }

                        if (getSceneDataById("s204") != null) {
                            getSceneDataById("s204")?.let {
                                val status = it.status
                                errorStatus = status
                                mvpView?.refreshErrorRemindView(status)
                            }
                        }

                        // Reports the page view with errorStatus, which still holds the earlier
                        // value if no s204 scene came back.
                        StatisticsHelper.doShowStatistics(arrayOf("status", errorStatus.toString()), "panda_control_page_view")
                        mvpView?.hideLoadingView()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showErrorToast()
                        mvpView?.hideAllView()
                        mvpView?.hideLoadingView()
                    }

                })
    }

    /**
     * Serializes the new status with Gson and posts it for sceneId; the local state only changes
     * once the server answers.
     */
    fun updateControlInfo(hid: String, sceneId: String) {
        // Toggle the error reminder: switch it on when it is off, off otherwise
        val commonSceneData: CommonSceneData = if (errorStatus == 0) CommonSceneData(1)
        else CommonSceneData(0)

        val json = Gson().toJson(commonSceneData)
        dataSource.updateControlInfo(hid, sceneId, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Int> {
                    override fun onSuccess(t: Int) {
                        // errorStatus and the view take the new status for every result code; t
                        // only picks the toast: 0 success, 1 device offline, any other value
                        // failure.
                        errorStatus = commonSceneData.status
                        mvpView?.refreshErrorRemindView(commonSceneData.status)
                        when (t) {
                            0 -> mvpView?.showToast("设置成功")
                            1 -> mvpView?.showToast("设备离线啦，联网后设置生效")
                            else -> mvpView?.showToast("设置失败")
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // On error errorStatus keeps its old value, so the next call sends the same
                    // toggle again.
                    override fun onError(e: Throwable) {
                        mvpView?.showErrorToast()
                    }
                })
    }

    /**
     * Returns the sceneData of the first scene whose id matches, searching every group's sceneList
     * in order; the return inside the inline forEach leaves the whole method. Null when nothing is
     * loaded or no id matches.
     */
    fun getSceneDataById(sceneId: String): SceneData? {
        controlListData?.let {
            it.list.forEach {
                it.sceneList.forEach {
                    if (it.sceneId == sceneId) {
                        return it.sceneData
                    }
                }
            }
        }
        return null
    }

    /**
     * Example: remote ids s204, s201, s999 give s201, s204; ids missing from sceneIdList are
     * dropped and the result follows sceneIdList's order.
     */
    fun filterSceneIdList(controlListData: ControlListData): List<String> {
        val list = mutableListOf<String>()
        val remoteSceneIdList = getRemoteSceneIdList(controlListData)
        sceneIdList.forEach {
            if (remoteSceneIdList.contains(it)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Flattens the scene ids of all groups in order, keeping duplicates.
     */
    fun getRemoteSceneIdList(controlListData: ControlListData): List<String> {
        val list = mutableListOf<String>()
        controlListData.let {
            it.list.forEach {
                it.sceneList.forEach {
                    list.add(it.sceneId)
                }
            }
        }
        return list
    }

    /**
     * Uses the rest-day config on Sunday (1) or Saturday (7) per Calendar.DAY_OF_WEEK, else the
     * school-day one. Null minutes give the waiting text, negatives show 0 minutes, values under
     * 60 show minutes only, and 135 becomes 2 hours 15 minutes via 135 / 60 and 135 % 60.
     */
    fun getRemindTime(sceneData: SceneData): String {
        var remainingMinutes: Int? = null
        val c = Calendar.getInstance()
        val week = c.get(Calendar.DAY_OF_WEEK)
        if (week == 1 || week == 7) {
            remainingMinutes = sceneData.restDayConfig.deviceTotalAvailableTime.remainingMinutes
        } else {
            remainingMinutes = sceneData.schoolDayConfig.deviceTotalAvailableTime.remainingMinutes
        }
        var strRemindTime = "等待设备联网"
        if (remainingMinutes != null) {
            if (remainingMinutes < 0) {
                strRemindTime = "今日剩余：0分钟"
            } else if (remainingMinutes in 0..59) {
                strRemindTime = "今日剩余：${remainingMinutes}分钟"
            } else {
                strRemindTime = "今日剩余：${remainingMinutes / 60}小时${remainingMinutes % 60}分钟"
            }
        }
        return strRemindTime
    }

    /**
     * Returns 1 when either the total-time or the time-period limit of today's config has status
     * 1, else 0; the weekend rule matches getRemindTime.
     */
    fun getStatus(sceneData: SceneData): Int {
        var status = 0
        val c = Calendar.getInstance()
        val week = c.get(Calendar.DAY_OF_WEEK)
        if (week == 1 || week == 7) {  //第一天是星期日,当前是星期日,第七天是星期六,当前是星期六
            if (sceneData.restDayConfig.deviceTotalAvailableTime.status == 1 ||
                    sceneData.restDayConfig.deviceAvailableTimePeriod.status == 1) status = 1
        } else {
            if (sceneData.schoolDayConfig.deviceTotalAvailableTime.status == 1 ||
                    sceneData.schoolDayConfig.deviceAvailableTimePeriod.status == 1) status = 1
        }
        return status
    }
}
