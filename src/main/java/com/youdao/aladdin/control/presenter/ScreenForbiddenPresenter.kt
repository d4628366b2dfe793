/*
 * Drives two screen-forbidding switches for a child. The immediate one is held in isForbidden1
 * (the server field status), and the timed one is held in isForbidden2 (autoStatus), together with
 * a daily start and end time. Before switching on, the toggle methods ask the data source whether
 * the child is in focus and whether this is today's first forbid, and in those cases they show a
 * remind dialog instead of acting. Every change goes through setForbidden, which posts the whole
 * scene state and then calls getForbidden, so the fields and the view follow the server's reply.
 * hid and sceneId must be set beforehand.
 */
package com.youdao.aladdin.control.presenter

import com.google.gson.Gson
import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.model.bean.SceneBean
import com.youdao.aladdin.control.model.bean.SceneDataBean
import com.youdao.aladdin.control.model.source.ScreenForbiddenDataSource
import com.youdao.aladdin.control.utils.ControlUtils
import com.youdao.aladdin.control.view.ScreenForbiddenView
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ScreenForbiddenPresenter(
    mvpView: ScreenForbiddenView,
    private val dataSource: ScreenForbiddenDataSource
) : Presenter<ScreenForbiddenView>(mvpView) {

    /**
     * These are local copies of the state last read by getForbidden. They are only reassigned
     * there and in one resetTime branch of forbiddenAtTime.
     */
    var isForbidden1 = false
    var isForbidden2 = false

    var hid: String? = null
    var sceneId: String? = null

    //禁用起止时间（从后台获取）
    var defaultStartTime = "19:00"
    /**
     * Times are kept as "HH:mm". forbiddenAtTime strips the colon and parses the rest, so "19:00"
     * becomes 1900, and a value in any other shape fails in toInt.
     */
    var defaultEndTime = "21:00"

    /**
     * Works as a toggle. When the immediate forbid is off, it checks the child's state before
     * switching it on; when it is on, it switches it off at once with no check. In both cases the
     * timed flag is resent unchanged.
     */
    fun forbiddenRightAway(childId: String) {
        if (!isForbidden1) {
            dataSource.getAladdinState(childId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FocusBean> {
                    override fun onSuccess(t: FocusBean) {
                        if (t.inFocus) {
                            // forbiddenRightAway always passes 0 as the second argument, while
                            // forbiddenAtTime passes 1.
                            mvpView?.showRemindDialog(0, 0)
                        } else {
                            if (ControlUtils.isFirstForbiddenToday()) {
                                mvpView?.showRemindDialog(1, 0)
                                // The time is recorded through ControlUtils when the dialog is
                                // shown, not when forbidding is actually sent.
                                ControlUtils.updateForbiddenTime(System.currentTimeMillis())
                            } else {
                                setForbidden(!isForbidden1, isForbidden2)
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showNetErrorToast()
                    }
                })
        } else {
            setForbidden(!isForbidden1, isForbidden2)
        }
    }

    /**
     * Toggles the timed forbid, or, with resetTime, resends it after the times change. Which
     * branch runs depends on whether the current HHmm falls inside the window and on isForbidden2.
     */
    fun forbiddenAtTime(childId: String, resetTime: Boolean = false) {
        val currentTimeString = stamp2Date("HHmm", System.currentTimeMillis())
        // A null result from stamp2Date throws here, so the formatter must return a numeric HHmm
        // string.
        val currentTime = currentTimeString?.toInt()!!
        val startTime = defaultStartTime.replace(":", "").toInt()
        val endTime = defaultEndTime.replace(":", "").toInt()
        //处于禁上时间段内
        //startTime < endTime 且 currentTime 属于 [startTime, endTime]
        //或者 startTime > endTime 且 (currentTime <= endTime || currentTime >= startTime)
        if ((startTime < endTime && currentTime in startTime..endTime)
            || (startTime > endTime && (currentTime >= startTime || currentTime <= endTime))
        ) {
            if (!isForbidden2) {
                dataSource.getAladdinState(childId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<FocusBean> {
                        override fun onSuccess(t: FocusBean) {
                            if (t.inFocus) {
                                mvpView?.showRemindDialog(0, 1)
                            } else {
                                if (ControlUtils.isFirstForbiddenToday()) {
                                    mvpView?.showRemindDialog(1, 1)
                                    ControlUtils.updateForbiddenTime(System.currentTimeMillis())
                                } else {
                                    // Turning the timed forbid on inside its window also turns the
                                    // immediate one on.
                                    setForbidden(true, !isForbidden2)
                                }
                            }
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onError(e: Throwable) {
                            mvpView?.showNetErrorToast()
                        }
                    })
            } else {
                if (resetTime) {
                    // The field is set before sending, and getForbidden overwrites it with the
                    // server's value after success.
                    isForbidden1 = true
                    setForbidden(true, isForbidden2)
                } else {
                    // Without resetTime, this switches the timed forbid off and leaves the
                    // immediate one as it is.
                    setForbidden(isForbidden1, !isForbidden2)
                }
            }
        } else {
            if (resetTime) {
                if (isForbidden2) {
                    // The timed forbid is already on, so the same flags are resent so that the
                    // server stores the new start and end times.
                    setForbidden(isForbidden1, isForbidden2)
                } else {
                    setForbidden(isForbidden1, !isForbidden2)
                }
            } else {
                // Outside the window the timed flag simply flips, with no focus or first-of-day
                // check.
                setForbidden(isForbidden1, !isForbidden2)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same name, and the fields are not changed here. A
     * null or blank hid makes this a no-op, but a null sceneId with a valid hid throws.
     */
    fun setForbidden(isForbidden1: Boolean, isForbidden2: Boolean) {
        if (hid.isNullOrBlank()) {
            return
        }
        // Each call sends the full scene state: both flags as 1 or 0, plus the current start and
        // end times.
        val sceneDataBean = SceneDataBean(
            status = if (isForbidden1) 1 else 0,
            autoStatus = if (isForbidden2) 1 else 0,
            autoOpenTime = defaultStartTime,
            autoCloseTime = defaultEndTime
        )
        dataSource.sendControlData(hid!!, sceneId!!, Gson().toJson(sceneDataBean)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Int> {
                override fun onSuccess(t: Int) {
                    // Reads the scene back instead of keeping the sent values, so the fields and
                    // the view reflect what the server stored.
                    getForbidden()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    mvpView?.showNetErrorToast()
                }
            })
    }

    fun getForbidden() {
        if (hid.isNullOrBlank()) {
            return
        }
        dataSource.getSceneInfo(hid!!, sceneId!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SceneBean> {

                override fun onSuccess(t: SceneBean) {
                    // A missing time keeps the previous value, yet the view below still receives
                    // the raw times, which may be null.
                    t.sceneData.autoOpenTime?.let {
                        defaultStartTime = it
                    }
                    t.sceneData.autoCloseTime?.let {
                        defaultEndTime = it
                    }
                    // Any status other than 1 counts as off.
                    isForbidden1 = t.sceneData.status == 1
                    isForbidden2 = t.sceneData.autoStatus == 1
                    mvpView?.refreshForbidden(
                        isForbidden1, isForbidden2, t.sceneData.autoOpenTime, t.sceneData.autoCloseTime
                    )
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    mvpView?.showNetErrorToast()
                }
            })
    }
}
