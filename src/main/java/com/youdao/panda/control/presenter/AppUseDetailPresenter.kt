/*
 * Presenter for one app's usage-control settings on one device, keyed by hid and packageName.
 * getAppControlInfo loads the settings on an IO thread, keeps them in appUseData, refreshes the
 * view and reports statistics. Each setter changes status, minute or period fields inside
 * appUseData in place, then calls saveAppControlInfo, which sends the whole object as Gson JSON.
 * hid and packageName must be set before any load or save; otherwise both return without doing
 * anything.
 */
package com.youdao.panda.control.presenter

import com.google.gson.Gson
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.bean.PeriodsItem
import com.youdao.panda.control.model.source.AppUseDetailDataSource
import com.youdao.panda.control.view.AppUseDetailView
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class AppUseDetailPresenter(mvpView: AppUseDetailView, private val dataSource: AppUseDetailDataSource) :
    Presenter<AppUseDetailView>(mvpView) {

    /**
     * Shared snapshot edited by every setter; it stays null until the first successful load, so
     * setters then change nothing, though a save still runs and serializes null.
     */
    var appUseData: AppUseData? = null
    var hid: String? = null
    var packageName: String? = null

    /**
     * 获取APP控制信息
     */
    fun getAppControlInfo() {
        if (hid != null && packageName != null) {
            dataSource.getAppControlInfo(hid!!, packageName!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<AppUseData> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(appUseData: AppUseData) {
                        // The reply replaces the stored snapshot, so any local edit made before it
                        // arrived is dropped.
                        this@AppUseDetailPresenter.appUseData = appUseData
                        this@AppUseDetailPresenter.appUseData?.let { data ->
                            mvpView?.refreshView(data)
                        }
                        // Reports statistics after every successful load, reading the status
                        // values just stored.
                        setStatistics()
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showErrorToast()
                    }
                })
        }
    }

    /**
     * 保存APP控制信息
     */
    private fun saveAppControlInfo() {
        if (hid != null && packageName != null) {
            // The whole snapshot is sent, not only the changed field, so every in-memory edit
            // applied so far goes to the server together.
            dataSource.saveAppControlInfo(hid!!, packageName!!, Gson().toJson(appUseData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Int> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The view is refreshed from local state and the button is re-enabled for
                    // every result code; t selects only the toast: 0 saved, 1 device offline
                    // (takes effect after it reconnects), anything else failed.
                    override fun onSuccess(t: Int) {
                        appUseData?.let { appUseData ->
                            mvpView?.refreshView(appUseData)
                        }
                        mvpView?.setButtonEnable()
                        when (t) {
                            0 -> mvpView?.showToast("设置成功")
                            1 -> mvpView?.showToast("设备离线啦，联网后设置生效")
                            else -> mvpView?.showToast("设置失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showErrorToast()
                        mvpView?.setButtonEnable()
                        // After an error, reloading replaces the local edits that failed to save
                        // with the server's state.
                        getAppControlInfo()
                    }
                })
        }
    }

    /**
     * 设置总开关状态，关闭时同时关闭各项子控制
     */
    fun setMainStatus() {
        // Only a status of exactly 0 counts as off; any other value, including null when there is
        // no data, takes the else branch and switches the control off.
        if (appUseData?.sceneData?.status == 0) {
            appUseData?.sceneData?.status = 1
        } else {
            // Turning the main switch off also clears all three sub-switches; turning it back on
            // does not restore them.
            appUseData?.sceneData?.status = 0
            appUseData?.sceneData?.totalAvailableTime?.status = 0
            appUseData?.sceneData?.availableTimePeriods?.status = 0
            appUseData?.sceneData?.overAvailableTimeNotice?.status = 0
        }
        saveAppControlInfo()
    }

    /**
     * 设置允许使用总时长状态
     */
    fun setTotalTimeStatus() {
        if (appUseData?.sceneData?.totalAvailableTime?.status == 0) {
            // This line is reached only when status equals 0, so totalAvailableTime is non-null
            // here. With no positive duration, dialog type 0 opens instead of a save;
            // setTotalMinute later stores the minutes and switches on.
            if (appUseData?.sceneData?.totalAvailableTime?.totalMinutes!! <= 0) {
                mvpView?.showDurationSetDialog(0, getTotalMinute())
                // No save happens on this path, so the button is re-enabled here instead of in a
                // save callback.
                mvpView?.setButtonEnable()
            } else {
                appUseData?.sceneData?.totalAvailableTime?.status = 1
                saveAppControlInfo()
            }
        } else {
            appUseData?.sceneData?.totalAvailableTime?.status = 0
            saveAppControlInfo()
        }
    }

    /**
     * 设置控制使用时段状态
     */
    fun setUseSlotStatus() {
        if (appUseData?.sceneData?.availableTimePeriods?.status == 0) {
            // A null or empty period list opens the slot dialog with a 00:00 to 00:00 range
            // instead of switching on a control that has no slots.
            if (appUseData?.sceneData?.availableTimePeriods?.periods.isNullOrEmpty()) {
                mvpView?.showTimeSlotSelectDialog("00:00", "00:00", false)
                mvpView?.setButtonEnable()
            } else {
                appUseData?.sceneData?.availableTimePeriods?.status = 1

                saveAppControlInfo()
            }
        } else {
            appUseData?.sceneData?.availableTimePeriods?.status = 0
            saveAppControlInfo()
        }
    }

    /**
     * 设置单次连续使用提醒状态
     */
    fun setLongUseStatus() {
        if (appUseData?.sceneData?.overAvailableTimeNotice?.status == 0) {
            // Same as the total-time case, but with dialog type 1 and setLongUseMinute.
            if (appUseData?.sceneData?.overAvailableTimeNotice?.minutes!! <= 0) {

                mvpView?.showDurationSetDialog(1, getLongUseMinute())
                mvpView?.setButtonEnable()
            } else {
                appUseData?.sceneData?.overAvailableTimeNotice?.status = 1
                saveAppControlInfo()
            }
        } else {
            appUseData?.sceneData?.overAvailableTimeNotice?.status = 0
            saveAppControlInfo()
        }
    }

    /**
     * 设置各类型的控制状态
     */
    fun setStatus(type: Int) {
        // A plain toggle with none of the other setters' guards: type 0 does not clear
        // sub-switches, types 1 to 3 do not check for a duration or periods, and an unknown type
        // still saves unchanged data.
        when (type) {
            0 -> {
                if (appUseData?.sceneData?.status == 0) {
                    appUseData?.sceneData?.status = 1
                } else {
                    appUseData?.sceneData?.status = 0
                }
            }
            1 -> {
                if (appUseData?.sceneData?.totalAvailableTime?.status == 0) {
                    appUseData?.sceneData?.totalAvailableTime?.status = 1
                } else {
                    appUseData?.sceneData?.totalAvailableTime?.status = 0
                }
            }
            2 -> {
                if (appUseData?.sceneData?.availableTimePeriods?.status == 0) {
                    appUseData?.sceneData?.availableTimePeriods?.status = 1
                } else {
                    appUseData?.sceneData?.availableTimePeriods?.status = 0
                }
            }
            3 -> {
                if (appUseData?.sceneData?.overAvailableTimeNotice?.status == 0) {
                    appUseData?.sceneData?.overAvailableTimeNotice?.status = 1
                } else {
                    appUseData?.sceneData?.overAvailableTimeNotice?.status = 0
                }
            }
        }
        saveAppControlInfo()
    }

    /**
     * 设置允许使用总时长
     */
    fun setTotalMinute(totalMinute: Int) {
        // Storing a duration always switches this control on as well.
        appUseData?.sceneData?.totalAvailableTime?.totalMinutes = totalMinute
        appUseData?.sceneData?.totalAvailableTime?.status = 1
        saveAppControlInfo()
    }

    /**
     * 设置单次连续使用提醒时长
     */
    fun setLongUseMinute(longUseMinute: Int) {
        appUseData?.sceneData?.overAvailableTimeNotice?.minutes = longUseMinute
        appUseData?.sceneData?.overAvailableTimeNotice?.status = 1
        saveAppControlInfo()
    }

    /**
     * 判断时段是否合乎逻辑
     * @return true:正常添加 false:重叠
     */
    fun checkCompliance(startTime: String, endTime: String, position: Int): Boolean {
        // Times are compared as integers with the colon removed, so "08:30" becomes 830. A slot is
        // rejected if its start falls in [start, end) or its end falls in (start, end] of any
        // other stored period. position skips the slot being edited. Example: stored 08:00-10:00,
        // new 09:00-11:00 gives 900 >= 800 and 900 < 1000, so false. Without any period list the
        // result is true.
        val periods = appUseData?.sceneData?.availableTimePeriods?.periods ?: return true
        for (data in periods) {
            if (startTime.replace(":", "").toInt() >= data.start.replace(":", "")
                    .toInt() && startTime.replace(":", "")
                    .toInt() < data.end.replace(":", "").toInt() && position != periods.indexOf(data)
            ) {
                return false
            }
            if (endTime.replace(":", "").toInt() > data.start.replace(":", "")
                    .toInt() && endTime.replace(":", "")
                    .toInt() <= data.end.replace(":", "").toInt() && position != periods.indexOf(data)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 添加时段
     */
    fun addDuration(startTime: String, endTime: String) {
        // Returns without saving when no availableTimePeriods object exists. Otherwise it creates
        // the list on first use, and adding a slot switches slot control on.
        val periods = appUseData?.sceneData?.availableTimePeriods ?: return
        if (periods.periods == null) {
            appUseData!!.sceneData!!.availableTimePeriods!!.periods = ArrayList()
        }
        appUseData!!.sceneData!!.availableTimePeriods!!.periods!!.add(PeriodsItem(startTime, endTime))
        appUseData!!.sceneData!!.availableTimePeriods!!.status = 1
        saveAppControlInfo()
    }

    /**
     * 修改时段
     */
    fun modifyDuration(startTime: String, endTime: String, position: Int) {
        val periods = appUseData?.sceneData?.availableTimePeriods ?: return
        // position must be a valid index into periods. Overlap is not checked here;
        // checkCompliance takes the same position so the edited slot is skipped. Status is left as
        // it was.
        appUseData!!.sceneData!!.availableTimePeriods!!.periods!![position].start = startTime
        appUseData!!.sceneData!!.availableTimePeriods!!.periods!![position].end = endTime
        saveAppControlInfo()
    }

    /**
     * 删除时段，删空后关闭时段控制
     */
    fun deleteTimeDuration(position: Int) {
        val periods = appUseData?.sceneData?.availableTimePeriods ?: return
        // removeAt throws for an index outside the list. Removing the last slot switches slot
        // control off before saving.
        appUseData!!.sceneData!!.availableTimePeriods!!.periods!!.removeAt(position)
        if (appUseData!!.sceneData!!.availableTimePeriods!!.periods!!.size == 0) {
            appUseData?.sceneData?.availableTimePeriods?.status = 0
        }
        saveAppControlInfo()
    }

    /**
     * 获取允许使用总时长
     */
    fun getTotalMinute(): Int {
        // Returns 0 when data is missing; setTotalTimeStatus passes this value to the duration
        // dialog.
        return appUseData?.sceneData?.totalAvailableTime?.totalMinutes ?: 0
    }

    /**
     * 单次连续使用提醒时长
     */
    fun getLongUseMinute(): Int {
        return appUseData?.sceneData?.overAvailableTimeNotice?.minutes ?: 0
    }

    /**
     * 返回时间文本描述（例：100分钟 返回 1小时40分钟）
     * @param time 分钟
     * @return 对应的中文时间描述
     */
    fun getTimeText(time: Int): String {
        // Negative input gives 0分钟. The range 0..60 includes 60, so 60 gives 60分钟, while 100 gives
        // 1小时40分钟 and 125 gives 2小时5分钟.
        return when {
            time < 0 -> "0分钟"
            time in 0..60 -> "${time}分钟"
            else -> "${time / 60}小时${time % 60}分钟"
        }
    }

    /**
     * Sends the main and three sub-switch statuses as alternating key/value strings; a missing
     * value becomes the text "null" through Kotlin's nullable toString.
     */
    fun setStatistics() {
        StatisticsHelper.doShowStatistics(arrayOf(
            "status",
            appUseData?.sceneData?.status.toString(),
            "state",
            appUseData?.sceneData?.totalAvailableTime?.status.toString(),
            "tag",
            appUseData?.sceneData?.availableTimePeriods?.status.toString(),
            "data",
            appUseData?.sceneData?.overAvailableTimeNotice?.status.toString()),
            show = "panda_one_app_control_page_show"
        )
    }
}
