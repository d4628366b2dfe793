/*
 * Pages through call-record messages from the call record repository, going back in time from an
 * anchor, and tracks whether more pages remain. start resets paging and queries from the current
 * time. Later loadMordCallRecord calls pass an older anchor and are refused once a page came back
 * short. Other methods read a remote focus flag, resolve a child's account and cache its accid,
 * avatar and nickname, delete server history, and count selections in a message-to-flag map.
 */
package com.youdao.aladdin.im.viewmodel

import android.content.Context
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.youdao.aladdin.im.Injection
import com.youdao.aladdin.im.model.bean.AladdinStateBean
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.PreferenceUtil
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Passed to onFailed when loading more is refused because the previous page was short.
 */
const val LOAD_MORE_ERROR = -1000

class CallRecordViewModel : BaseViewModel() {

    /**
     * Sent as the limit of each query, and also the threshold that decides hasMore.
     */
    var pageSize: Int = 20
    /**
     * Cleared when a page returns fewer than pageSize messages. Only start sets it back to true.
     */
    var hasMore: Boolean = true

    fun start(callback: RequestCallback<List<IMMessage>>) {
        hasMore = true
        getCallRecordList(System.currentTimeMillis(), callback)
    }

    /**
     * Once hasMore is false, this does not query the repository at all.
     */
    fun loadMordCallRecord(timeAnchor: Long, callback: RequestCallback<List<IMMessage>>) {
        if (hasMore) {
            getCallRecordList(timeAnchor, callback)
        } else {
            callback.onFailed(LOAD_MORE_ERROR)
        }
    }

    fun getAladdinState(childYId: String?, callback: OnStateListener) {
        Injection.provideCallUserInfoRepository().getAladdinState(childYId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<AladdinStateBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // If the response is not ok, or lacks data or inFocus, neither listener method
                    // is called, so the caller hears nothing.
                    override fun onSuccess(stateBean: AladdinStateBean) {
                        if (stateBean.isOk) {
                            stateBean.data?.inFocus?.let {
                                callback.onState(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        YdLog.e("Youdao", "thumbUpVideo onError ${e.message}")
                        callback.onFailed(e.message)
                    }
                })
    }

    /**
     * Asks the repository for the child's account. On code 0 it stores the returned accid and
     * avatar in ChildAccountManager and in preferences. Any other code, failure or exception is
     * forwarded to callback.
     */
    fun getChildAccountId(context: Context, childYid: String, childNickname: String, hardwareProduct: String, callback: RequestCallback<Void?>) {
        Injection.provideCallRecordRepository().getChildAccountId(context, childYid, hardwareProduct, object : RequestCallback<String> {
            override fun onSuccess(arg: String?) {
                YdLog.d("Youdao", "getChildAccountId onSuccess $arg")
                // JSONObject throws on malformed text, and nothing here catches it.
                val result = JSONObject(arg)
                val code = result.optInt("code")
                if (code == 0) {
                    val data = result.optJSONObject("data")
                    val sessionId = data.optString("accid")
                    val avatar = data.optString("avatar")
                    ChildAccountManager.setAccid(sessionId)
                    ChildAccountManager.setAvatar(avatar)
                    // The caller's success fires after ChildAccountManager is updated but before
                    // the preference writes. Code run synchronously inside it will not find these
                    // entries yet.
                    callback.onSuccess(null)
                    // The childYid key maps to the accid. Nickname and avatar are keyed by the
                    // accid plus a suffix, so accid abc gives keys abcnickname and abcavatar.
                    PreferenceUtil.putString(childYid, sessionId)
                    PreferenceUtil.putString("${sessionId}nickname", childNickname)
                    PreferenceUtil.putString("${sessionId}avatar", avatar)
                } else {
                    // A non-zero server code is forwarded as the failure code.
                    callback.onFailed(code)
                    LogUtils.e("Youdao", "getChildAccountId onFailed $code")
                }
            }

            override fun onFailed(code: Int) {
                callback.onFailed(code)
                YdLog.e("Youdao", "getChildAccountId onFailed $code")
            }

            override fun onException(e: Throwable?) {
                callback.onException(e)
                YdLog.e("Youdao", "getChildAccountId onException $e")
            }

        })
    }

    fun getRecentCallRecord(callback: RequestCallback<List<IMMessage>>) {
        Injection.provideCallRecordRepository().getRecentCallRecord(callback)
    }

    private fun getCallRecordList(timeAnchor: Long, callback: RequestCallback<List<IMMessage>>) {
        // Asks for messages older than the anchor, at most pageSize of them.
        Injection.provideCallRecordRepository().getCallRecordList(timeAnchor, 0, pageSize, QueryDirectionEnum.QUERY_OLD, object : RequestCallback<List<IMMessage>> {
            override fun onSuccess(arg: List<IMMessage>) {
                callback.onSuccess(arg)
                // This runs after the callback, so the callback still sees the previous hasMore.
                // With pageSize 20, a page of 20 keeps hasMore true, while 13 clears it.
                hasMore = arg.size >= pageSize
            }

            // Failures and exceptions leave hasMore unchanged.
            override fun onFailed(code: Int) {
                callback.onFailed(code)
            }

            override fun onException(e: Throwable?) {
                callback.onException(e)
            }
        })
    }

    fun deleteCallRecord(messageList: List<IMMessage>, callback: RequestCallback<Long>) {
        YoudaoIMManager.deleteServerHistoryMessage(messageList, callback)
    }

    /**
     * True only if every record maps to true. A missing key counts as unselected, and an empty
     * list gives true.
     */
    fun selectedAllCallRecord(callRecordSelect: MutableMap<IMMessage, Boolean>, callRecords: List<IMMessage>): Boolean {
        for (item in callRecords) {
            if (callRecordSelect[item] == null || callRecordSelect[item] == false) {
                return false
            }
        }
        return true
    }

    /**
     * Counts the entries whose flag is true. Messages absent from the map are not counted.
     */
    fun filterSelectedCount(callRecords: MutableMap<IMMessage, Boolean>): Int {
        var selectedCount = 0
        for (entity in callRecords) {
            if (entity.value) {
                selectedCount++
            }
        }
        return selectedCount
    }

    /**
     * Callback for getAladdinState. onState receives only the inFocus flag, and onFailed receives
     * the error message, which may be null.
     */
    interface OnStateListener {
        fun onState(focus: Boolean)

        fun onFailed(msg: String?)
    }
}
