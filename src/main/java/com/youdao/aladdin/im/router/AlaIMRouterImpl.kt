/*
 * Routes the IM module's entry points: it opens the call-record and chat screens, checks for new
 * missed calls or incoming messages, logs in to IM, resolves a child's accid and adds it as a
 * friend, ends a matching RTC call and shows the monitor dialog. The class keeps no state of its
 * own. Shared values live in ChildAccountManager, IMUtils, PreferenceUtil and the IM and RTC
 * singletons. getChildAccId writes the child's accid into ChildAccountManager, which existNewIM
 * and addChildFriend then read, so that lookup has to succeed first. Every result comes back
 * asynchronously through the caller's YoudaoRequestCallback.
 */
package com.youdao.aladdin.im.router

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.google.gson.reflect.TypeToken
import com.youdao.aladdin.im.Injection
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.CallRecordActivity
import com.youdao.aladdin.im.activity.ChatActivity
import com.youdao.aladdin.im.fragment.AlaMonitorDialogFragment
import com.youdao.aladdin.im.model.bean.CallRecordStatusBean
import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.service.FloatingService
import com.youdao.aladdin.im.utils.IMUtils
import com.youdao.aladdin.im.utils.JSONUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.im.login.LoginManager
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.luna.router.listener.YoudaoRequestCallback
import com.youdao.luna.router.provider.ModuleAlaIMRouter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AlaIMRouterImpl : ModuleAlaIMRouter {
    companion object {
        const val TAG = "AlaIMRouterImpl"
    }

    override fun openCallRecordPage(
        context: Context,
        account: String,
        nickname: String,
        avatar: String?,
        hardwareProduct: String
    ) {
        // Logs the arguments and then hands them unchanged to CallRecordActivity.start, so that
        // activity does the launch.
        YdLog.d(
            TAG,
            "openCallRecordPage acc $account nick $nickname pro $hardwareProduct"
        )
        CallRecordActivity.start(context, account, nickname, avatar, hardwareProduct)
    }

    /**
     * Builds the same call-record intent without starting it, so the caller decides how to launch
     * it; unlike openCallRecordPage, hardwareProduct may be null here.
     */
    override fun getCallRecordPageIntent(
        context: Context,
        account: String,
        nickname: String,
        avatar: String?,
        hardwareProduct: String?
    ): Intent {
        return CallRecordActivity.getIntent(
            context,
            account,
            nickname,
            avatar,
            hardwareProduct
        )
    }

    /**
     * Both chat entry points pass every argument through as given, nulls included, so any
     * validation happens in ChatActivity.
     */
    override fun openChatPage(
        context: Context,
        childId: String?,
        nickname: String?,
        product: String?,
        accid: String?
    ) {
        ChatActivity.start(context, childId, nickname, product, accid)
    }

    override fun openChatIntent(
        context: Context,
        childId: String?,
        nickname: String?,
        product: String?,
        accid: String?
    ): Intent {
        return ChatActivity.startIntent(context, childId, nickname, product, accid)
    }

    /**
     * Reports true once any call record newer than the stored call-record time matches the
     * incoming-and-status test below; a query failure or exception is forwarded unchanged to the
     * caller.
     */
    override fun existNewMissCall(callback: YoudaoRequestCallback<Boolean>) {
        val callRecordTime = IMUtils.getCallRecordTime()
        // The query is capped at 100 records, so matching records beyond the first 100 returned
        // are never examined.
        Injection.provideCallRecordRepository().getCallRecordList(
            System.currentTimeMillis(),
            callRecordTime,
            100,
            QueryDirectionEnum.QUERY_NEW,
            object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>?) {
                    YdLog.d(TAG, "existNewMissCall onSuccess")
                    // A null or empty result counts as "no missed call", not as a failure.
                    if (param.isNullOrEmpty()) {
                        callback.onSuccess(false)
                    } else {
                        var bean: CallRecordStatusBean
                        param.forEach {
                            // Each record's attachment JSON is parsed into a CallRecordStatusBean
                            // before its status is checked.
                            bean = JSONUtils.fromJSON<CallRecordStatusBean>(
                                it.attachStr,
                                object : TypeToken<CallRecordStatusBean>() {}
                            )
                            // A record matches only when its direction value is 1 and its status
                            // is 2, 4 or 5; for example, direction 1 with status 3 is skipped.
                            if (it.direct.value == 1 && (bean.status == 2
                                        || bean.status == 4
                                        || bean.status == 5)
                            ) {
                                // Sets the missed-call flag in IMUtils before reporting, so
                                // readers of that flag see true by the time the callback runs.
                                IMUtils.updateMissCall(true)
                                YdLog.d(TAG, "existNewMissCall onSuccess(true)")
                                callback.onSuccess(true)
                                // Because forEach is inline, this return leaves onSuccess itself,
                                // so the caller gets exactly one result and the final false is
                                // skipped.
                                return
                            }
                        }
                        callback.onSuccess(false)
                    }
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "existNewMissCall onFailed $code")
                    callback.onFailed(code)
                }

                override fun onException(exception: Throwable?) {
                    YdLog.d(TAG, "existNewMissCall onException $exception")
                    callback.onException(exception)
                }
            })
    }

    /**
     * Looks up the history of the child's accid from the stored IM history time onward, with no
     * count limit and the boolean flag set to false.
     */
    override fun existNewIM(callback: YoudaoRequestCallback<Boolean>) {
        YoudaoIMManager.queryHistoryMessage(
            ChildAccountManager.getAccid(),
            IMUtils.getIMHistoryTime(),
            QueryDirectionEnum.QUERY_NEW,
            Int.MAX_VALUE,
            false,
            object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>?) {
                    if (param.isNullOrEmpty()) {
                        YdLog.d(TAG, "existNewIM onSuccess param is null")
                        callback.onSuccess(false)
                    } else {
                        param.forEach {
                            // A message counts only if it is incoming, was delivered successfully
                            // and is text, image, audio or video; other message types, such as
                            // notifications, are ignored.
                            if (it?.direct == MsgDirectionEnum.In &&
                                it.status == MsgStatusEnum.success &&
                                (it.msgType == MsgTypeEnum.text ||
                                        it.msgType == MsgTypeEnum.image ||
                                        it.msgType == MsgTypeEnum.audio ||
                                        it.msgType == MsgTypeEnum.video)
                            ) {
                                callback.onSuccess(true)
                                YdLog.d(TAG, "existNewIM onSuccess true ${it.msgType}")
                                // This non-local return ends onSuccess after the first match, so
                                // callback.onSuccess is called only once.
                                return
                            }
                        }
                        callback.onSuccess(false)
                    }
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "existNewIM onFailed $code ")
                    callback.onFailed(code)
                }

                override fun onException(exception: Throwable) {
                    YdLog.d(TAG, "existNewIM onException $exception ")
                    callback.onException(exception)
                }
            })
    }

    override fun getChildAccId(
        context: Context,
        childYid: String,
        product: String,
        callback: YoudaoRequestCallback<Boolean>
    ) {
        // Only these two products trigger the lookup; for any other product the method returns
        // without ever calling the callback.
        if ("HWAladdin" == product || "HWPanda" == product) {
            Injection.provideChatRepository().getAccid(childYid, product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserBean> {
                    // Runs on the main thread because of observeOn; it stores the accid and avatar
                    // globally, then reports true, and the caller reads the values back from
                    // ChildAccountManager.
                    override fun onSuccess(t: UserBean) {
                        YdLog.d(TAG, "getChildAccId success")
                        ChildAccountManager.setAccid(t.accid)
                        ChildAccountManager.setAvatar(t.avatar)
                        callback.onSuccess(true)
                    }

                    override fun onError(error: Throwable) {
                        YdLog.d(TAG, "getAccid onError $error")
                        callback.onException(error)
                    }

                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    override fun onSubscribe(d: Disposable) {

                    }
                })
        }
    }

    /**
     * Logs in only when no IM session exists and deviceProduct is one of the three listed values;
     * in every other case it returns and does nothing.
     */
    override fun loginIM(context: Context, cookie: String, deviceProduct: String?, sn: String?) {
        val loginManager = LoginManager.getInstance(context)
        if (loginManager.isLogin) {
            return
        } else if (TextUtils.isEmpty(deviceProduct)) {
            return
        } else if ("HWAladdin" == deviceProduct || "HWPanda" == deviceProduct || "wisdom" == deviceProduct) {
            // All three accepted products log in with the fixed product string "wisdom", not with
            // the device's own product value.
            loginManager.login(cookie, "wisdom", object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    // On success the logged-in account id is saved as the parent's accid; failures
                    // are only logged and are not reported to the caller.
                    ParentInfoManager.saveParentAccId(loginManager.accountId)
                    YdLog.d(TAG, "login im onSuccess ")
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "login im onFailed$code")
                }

                override fun onException(exception: Throwable) {
                    YdLog.d(TAG, "login im onException $exception")
                }
            })
        }
    }

    /**
     * Needs both a non-empty childYid and a non-empty product, because getChildAccId and the
     * preference key depend on them.
     */
    override fun addChildFriend(context: Context, childYid: String?, product: String?) {
        if (childYid.isNullOrEmpty() || product.isNullOrEmpty()) {
            YdLog.d(TAG, "addChildFriend childYid or product is null")
            return
        }
        getChildAccId(context, childYid, product, object : YoudaoRequestCallback<Boolean> {
            override fun onFailed(code: Int) {
                YdLog.d(TAG, "getAccountIdByYid onFailed code: $code")
            }

            override fun onException(exception: Throwable) {
                YdLog.d(TAG, "getAccountIdByYid onException exception: $exception")
            }

            override fun onSuccess(param: Boolean?) {
                val acc = ChildAccountManager.getAccid()
                YdLog.d(TAG, "getAccountIdByYid acc: $acc")
                // addFriend runs asynchronously, and the preference writes below happen right
                // away, whether or not the friend request succeeds.
                acc?.let { addFriend(it) }
                // Maps childYid to the accid and stores the avatar under the accid plus "avatar";
                // for example, accid "abc" gives the key "abcavatar".
                PreferenceUtil.putString(childYid, acc)
                PreferenceUtil.putString("${acc}avatar", ChildAccountManager.getAvatar())
            }

        })
    }

    override fun closeCallService(
        context: Context,
        product: String?,
        childYId: String?
    ) {
        // An empty product returns early, before the log line and before any comparison.
        if (product.isNullOrEmpty()) return
        YdLog.d(
            TAG,
            " $childYId   call child ${IMUtils.getCallChildYId()}  " +
                    "call product ${IMUtils.getCallProduct()} product $product"
        )
        // Acts only when the child and product match the call recorded in IMUtils and the product
        // is one of the two supported ones, so a close request for a different child leaves the
        // current call running.
        if (childYId == IMUtils.getCallChildYId() &&
            product == IMUtils.getCallProduct() &&
            ("HWAladdin" == product || "HWPanda" == product)
        ) {
            val videoManager = YoudaoRTCVideoManager.getInstance()
            // The manager is initialised before getState is read.
            videoManager.init(context)
            YdLog.d(
                TAG, "state ${videoManager.getState(context)}"
            )
            // Any nonzero state leads to a hang-up; a state of 0 leaves both the call and the
            // floating service untouched.
            if (videoManager.getState(context) != 0) {
                // Hangs up on the channel id saved under INVENT_CHANNEL_ID_KEY, which can be null
                // if nothing was saved; the result is only logged.
                videoManager.hungUp(PreferenceUtil.getString("INVENT_CHANNEL_ID_KEY", null),
                    object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            YdLog.d(TAG, "closeCallService hungUp onSuccess")
                        }

                        override fun onFailed(code: Int) {
                            YdLog.d(TAG, "closeCallService hungUp onFailed code$code")
                        }

                        override fun onException(exception: Throwable?) {
                            YdLog.d(TAG, "closeCallService hungUp onException exception$exception")
                        }

                    })
                // The floating service is stopped right away and does not wait for the hang-up
                // callback.
                context.stopService(Intent(context, FloatingService::class.java))
            }
        }
    }

    override fun openMonitor(context: Context, product: String, childYid: String) {
        // Only an AppCompatActivity has the supportFragmentManager needed to show the dialog; any
        // other context makes the call do nothing.
        if (context is AppCompatActivity) {
            // Any nonzero RTC state shows a busy toast and stops here, so the monitor dialog
            // cannot open during another session.
            if (YoudaoRTCVideoManager.getInstance().getState(context) != 0) {
                ToastUtils.show(
                    context,
                    AppContext.context().getString(R.string.ala_monitor_busyness)
                )
                return
            }
            AlaMonitorDialogFragment().show(
                context.supportFragmentManager,
                "ala_monitor"
            )
            // The click statistic is recorded only after the dialog has been shown, so the busy
            // case is not counted.
            StatisticsHelper.doActionStatistics(null, "home_company_click")
        }
    }

    /**
     * Sends a friend request only for a non-empty accid that is not already a friend; the result
     * is logged and not reported to any caller.
     */
    private fun addFriend(accId: String?) {
        if (TextUtils.isEmpty(accId)) {
            YdLog.d(TAG, "addFriend accid is null")
            return
        } else if (!YoudaoIMManager.isMyFriend(accId)) {
            YoudaoIMManager.addFriend(accId, "添加好友", object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    YdLog.d(TAG, "addFriend onSuccess")
                }

                override fun onFailed(code: Int) {
                    YdLog.d(TAG, "addFriend onFailed code $code")
                }

                override fun onException(exception: Throwable) {
                    YdLog.d(TAG, "addFriend onException  $exception")
                }
            })
        }
    }

    /**
     * Nothing needs to be set up here, so this provider hook is left empty.
     */
    override fun init(context: Context?) {
    }
}
