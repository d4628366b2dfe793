/*
 * Gathers the word card's battery, storage and last-connected time, and runs delete,
 * progress-upload and firmware or font update operations against the card and the server.
 * getBatteryStorageBean prefers the live connected device when it matches the requested serial,
 * and otherwise falls back to info stored locally for the current user. deleteTaskInfo deletes on
 * the device inside a beginSync/endSync pair on an IO thread. Only if that succeeds does it call
 * setCurrBookAndSyncProcess2Server, whose callback then removes the task on the server. otaUpdate
 * and fontUpdate block on the device call, then call closeAp in every case, and report the outcome
 * on the main thread.
 */
package com.youdao.wisdom.wordcard

import androidx.lifecycle.LifecycleOwner
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.DisposableManager
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.Utils
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.utils.YdAllLogUtils
import com.youdao.wisdom.wordcard.bean.TaskInfoRequest
import com.youdao.wisdom.wordcard.services.WordCardService
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.bind
import com.youdao.wordcard.sdk.ble.msg.GetCurrBookResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/** 词书卡使用的工具类
 */
object WordCardInvoker {
    /**
     * Lazily taken from the product name and used as the log tag for most messages here.
     */
    val TAG: String by lazy { HardwareDevice.WORDCARD.productName }

    fun getBatteryStorageBean(
        deviceSn: String,
        isLink: Boolean = false
    ): BatteryStorageBean {
        // Stays 0 unless the live device matched; a 0 here later triggers a lookup of the stored
        // last-connected time.
        var curTime = 0L
        val deviceWordCard = if (isLink) {
            // 连接中
            val deviceBean =
                    WisdomWordCardPlusMessenger.getConnectDevice()
            // 已连接设备与目标设备不一致时，改为读取本地信息
            if (deviceBean?.deviceNo == deviceSn) {
                // When live data is used, the current time is recorded as the last connection. The
                // device info is also persisted, so later calls made while disconnected read these
                // values back.
                curTime = System.currentTimeMillis()
                WisdomWordCardPlusMessenger.putDeviceInfoLocal(deviceBean)
                WisdomWordCardPlusMessenger.putLastConnectedTime(deviceSn)
                deviceBean
            } else {
                // A connected device with another serial, or no connection at all, falls back to
                // local info stored under the current user's yid.
                val yid = AppContext.user().yid
                WisdomWordCardPlusMessenger.getDeviceInfoLocal(yid, deviceSn)
            }
        } else {
            // 已经断开连接时，获取本地信息
            val yid = AppContext.user().yid
            WisdomWordCardPlusMessenger.getDeviceInfoLocal(yid, deviceSn)
        }
        // Defaults used when no device info exists at all: battery "0" and available space 0f.
        // Total space does not depend on the device.
        var battery = "0"
        var availableStoreSpace = 0f
        val totalStoreSpace = HardwareDevice.WORDCARD.getWordCardPlusStorageAll()
        if (deviceWordCard != null) {
            battery = deviceWordCard.battery.toString()
            // The stored value is the result of getWordCardPlusStorageUsed applied to the device's
            // availableStoreSpace, not the raw field.
            availableStoreSpace =
                    HardwareDevice.WORDCARD.getWordCardPlusStorageUsed(deviceWordCard.availableStoreSpace)
        }
        // This branch runs for every non-live path, including a live request whose serial did not
        // match.
        if (curTime == 0L) {
            val yid = AppContext.user().yid
            curTime = WisdomWordCardPlusMessenger.getLastConnectedTime(yid, deviceSn)
        }

        return BatteryStorageBean(
            battery, availableStoreSpace,
            totalStoreSpace, isLink, curTime
        )
    }

    /** 删除词书任务
     *
     * @param taskInfoRequest 要删除的任务信息
     */
    fun deleteTaskInfo(
        disposableManager: DisposableManager,
        yid: String,
        deviceNo: String,
        taskInfoRequest: TaskInfoRequest,
        cb: (isDeleteTask: Boolean) -> Unit
    ) {
        // All blocking get() calls below run on the IO thread chosen by subscribeOn.
        val disposable = Observable.create<Boolean> { emitter ->
            if (taskInfoRequest.bookId == 0) {
                emitter.onNext(false)
                emitter.onComplete()
                return@create
            }
            YdAllLogUtils.d(TAG, "删除词书任务：开始--：taskInfoRequest：$taskInfoRequest")
            // Must complete before the delete. The matching endSync(3) runs in the map below once
            // a result is emitted.
            WisdomWordCardPlusMessenger.beginSync().get()
            // bookType is 1 when taskType equals BookType.SYSTEM.code, otherwise 2. For example, a
            // user task yields 2.
            val bookInfoRequest =
                    BookInfoRequest().apply {
                        bookId =
                                taskInfoRequest.bookId.toLong()
                        bookType =
                                if (BookType.SYSTEM.code ==
                                        taskInfoRequest.taskType
                                )
                                    1
                                else 2
                    }
            // Blocks until the device answers. The cast assumes the future yields a Boolean; any
            // other value raises an error that reaches the error callback.
            val real =
                    WisdomWordCardPlusMessenger.deleteTask(
                        yid,
                        deviceNo,
                        bookInfoRequest
                    ).get() as Boolean
            YdAllLogUtils.d(
                TAG,
                "删除词书任务：删除任务 real --：result：$real"
            )
            if (real) {
                // The emitter is not completed here. The server removal runs inside the callback,
                // so the result is emitted only after the progress uploads finish or fail.
                setCurrBookAndSyncProcess2Server(disposableManager, deviceNo) {
                    val disposable =
                            ProviderFactory.getNetServiceProvider()
                                .get(WordCardService::class.java)
                                .removeTask(taskInfoRequest.taskId)
                                .subscribe({
                                    // Success requires both the device delete and the server
                                    // removal. A server failure yields false even though the
                                    // device already deleted the task.
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                }, { error ->
                                    emitter.onNext(false)
                                    emitter.onComplete()
                                    YdAllLogUtils.d(
                                        HardwareDevice.WORDCARD.productName,
                                        "deleteTaskInfo: ${error.message}"
                                    )
                                })
                    // The server-side subscription is tracked separately from the outer one.
                    disposableManager.add(disposable)
                }
            } else {
                emitter.onNext(real)
                emitter.onComplete()
            }
        }.map { result ->
            YdAllLogUtils.d(
                TAG,
                "删除词书任务：--：result：$result"
            )
            // Runs once for each emitted value, before observeOn moves delivery to the main
            // thread. Errors raised inside create skip this step.
            WisdomWordCardPlusMessenger.endSync(3).get()
            result
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ real ->
                cb(real)
            }, { error ->
                cb(false)
                // Any exception from the device calls ends here with cb(false).
                YdAllLogUtils.d(
                    TAG,
                    "删除词书任务：异常 : ${Utils.getException(error)}"
                )
            })
        disposableManager.add(disposable)
    }

    /** 上报当前正在学习的词书和学习进度到服务器
     *
     */
    fun setCurrBookAndSyncProcess2Server(
            disposableManager: DisposableManager,
            deviceSn: String,
            cb: () -> Unit
    ) {
        // Runs on the caller's thread and blocks on getCurrLearnBook().get(). deleteTaskInfo calls
        // it from its IO-thread emitter.
        YdAllLogUtils.d(
            TAG,
            "上报当前学习和词书进度：开始--：setCurrBookAndSyncProcess2Server"
        )
        // 上报当前正在学习的书籍
        val msg = WisdomWordCardPlusMessenger.getCurrLearnBook().get() as GetCurrBookResultMsg
        // Returns without uploading anything and without invoking cb.
        if (msg.isMsgTypeRight().not()) {
            return
        }

        // A book counts as present only when its bookId is above 0. For example, if
        // wordBookInfo.bookId is 0 and userBookInfo.bookId is 12, only userBookId and userTaskId
        // get set.
        var systemBookId: Int? = null
        var userBookId: Int? = null
        var systemTaskId: Int? = null
        var userTaskId: Int? = null
        if (msg.wordBookInfo.bookId > 0L) {
            systemBookId = msg.wordBookInfo.bookId.toInt()
            systemTaskId = msg.wordBookInfo.taskId
        }
        if (msg.userBookInfo.bookId > 0L) {
            userBookId = msg.userBookInfo.bookId.toInt()
            userTaskId = msg.userBookInfo.taskId
        }
        val sources = ArrayList<Observable<String>>()
        // One setCurrentTask request carries both task ids, with null for the side that has no
        // book.
        if (systemBookId != null || userBookId != null) {
            sources.add(
                ProviderFactory.getNetServiceProvider()
                    .get(WordCardService::class.java)
                    .setCurrentTask(
                        systemTaskId,
                        userTaskId,
                        deviceSn = deviceSn
                    ).map { result ->
                        "设置当前正在学习的任务${systemBookId},${userBookId}：${result.code == 0}"
                    }.subscribeOn(Schedulers.io())
            )
        }
        // Official book progress is sent with its learn mode code and current index.
        systemBookId?.let { sid ->
            val learnMode = LearnMode.fromMsgCode(msg.wordBookInfo.learnMode)
            sources.add(
                ProviderFactory.getNetServiceProvider()
                    .get(WordCardService::class.java)
                    .syncWordBookProcess(sid, deviceSn, learnMode.code, msg.wordBookInfo.currIndex)
                    .map { result ->
                        "上报正在学习的官方词书的学习进度${systemBookId}：${result.code == 0}"
                    }.subscribeOn(Schedulers.io())
            )
        }
        userBookId?.let { uid ->
            val learnMode = LearnMode.fromMsgCode(msg.userBookInfo.learnMode)
            // The comma-separated word string is split and sent as a JSON array, so "apple,pear"
            // becomes ["apple","pear"].
            val words = msg.userBookInfo.words.split(",")
            sources.add(
                ProviderFactory.getNetServiceProvider()
                    .get(WordCardService::class.java)
                    .syncUserBookProcess(
                        uid,
                        deviceSn,
                        learnMode.code,
                        msg.userBookInfo.currIndex,
                        words = GsonInstance.gson.toJson(words)
                    ).map { result ->
                        "上报正在学习的我的词书的学习进度$userBookId：${result.code == 0}"
                    }.subscribeOn(Schedulers.io())
            )
        }
        // With no book present there is nothing to upload, so the callback fires at once.
        if (sources.size == 0) {
            cb()
            return
        }
        // At most three sources exist, and merge runs them concurrently up to three at a time.
        // Each emits one log line. cb fires once on completion, or once on the first error, which
        // ends the merge.
        val innerDisposable =
                Observable.merge(sources, 3)
                    .subscribe({ result ->
                        YdAllLogUtils.d(
                            HardwareDevice.WORDCARD.productName,
                            result
                        )
                    }, { error ->
                        cb()
                        YdAllLogUtils.d(
                            HardwareDevice.WORDCARD.productName,
                            error.message
                        )
                        YdAllLogUtils.d(
                            TAG,
                            "上报当前学习和词书进度：异常结束--：setCurrBookAndSyncProcess2Server"
                        )
                    }, {
                        YdAllLogUtils.d(
                            TAG,
                            "上报当前学习和词书进度：结束--：setCurrBookAndSyncProcess2Server"
                        )
                        cb()
                    })
        // The merged subscription is added to the caller's DisposableManager.
        disposableManager.add(innerDisposable)
    }

    /** 升级词书卡的ota文件
     *
     */
    fun otaUpdate(
            owner: LifecycleOwner,
            yid: String,
            deviceNo: String,
            oatFile: File?,
            fontFile: File? = null,
            cb: (Boolean) -> Unit
    ) {
        // The device result is emitted on the IO thread and exceptions are forwarded to onError.
        val disposable = Observable.create<Boolean> { emitter ->
            try {
                emitter.onNext(
                        WisdomWordCardPlusMessenger.otaUpdate(yid, deviceNo, oatFile, fontFile).get() as Boolean
                )
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            } finally {
                // closeAp runs and blocks after both success and failure, before the emitter's
                // result is handled.
                WisdomWordCardPlusMessenger.closeAp(yid, deviceNo).get()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result is delivered on the main thread.
                    cb(it)
                    YdAllLogUtils.d(TAG, "otaUpdate:$it -- ")
                }, {
                    // Any thrown error, including a failed cast of the device result, reports
                    // false.
                    cb(false)
                    YdAllLogUtils.d(
                            TAG,
                            "otaUpdate:exception -- :${Utils.getException(it)}"
                    )
                })
        // Unlike deleteTaskInfo, this subscription is handed to bind with the LifecycleOwner
        // rather than to a DisposableManager.
        disposable.bind(owner)
    }

    /** 升级词书卡的字体文件
     *
     */
    fun fontUpdate(
            owner: LifecycleOwner,
            yid: String,
            deviceNo: String,
            fontFile: File? = null,
            cb: (Boolean) -> Unit
    ) {
        // Same flow as otaUpdate, but only the font file is sent, through fontUpdate.
        val disposable = Observable.create<Boolean> { emitter ->
            try {
                emitter.onNext(
                        WisdomWordCardPlusMessenger.fontUpdate(yid, deviceNo, fontFile).get() as Boolean
                )
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            } finally {
                // As in otaUpdate, closeAp always runs after the font transfer, whether it
                // returned or threw.
                WisdomWordCardPlusMessenger.closeAp(yid, deviceNo).get()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    YdAllLogUtils.d(TAG, "otaUpdate:$it -- ")
                    cb(it)
                }, {
                    YdAllLogUtils.d(
                            TAG,
                            "fontUpdate:exception -- :${Utils.getException(it)}"
                    )
                    // Errors map to false after logging.
                    cb(false)
                })
        // Subscription handed to bind with the owner, as in otaUpdate.
        disposable.bind(owner)
    }
}
