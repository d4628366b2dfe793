/*
 * A view model that loads home data through Injection.provideMainRepository and publishes it in
 * lazily created LiveData fields. Every request goes through subscribe, which runs the Single on
 * the io scheduler, delivers on the main thread and hands its Disposable to BaseViewModel's mark.
 * Responses are accepted when code is 0. Most other outcomes are only logged or dropped; the
 * device list also reports failures through deviceList and errorCode. Device product and parent
 * info are pushed to the hardware-common module found through ARouter, and skipped when it can't
 * be found.
 */
package com.youdao.wisdom.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.baseapp.AppContext
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.router.consts.RouterConst
import com.youdao.luna.router.provider.ModuleHwCommonRouter
import com.youdao.wisdom.Injection
import com.youdao.wisdom.component.WisdomUser
import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.services.bean.InfoCountResult
import com.youdao.wisdom.services.bean.StartConfigsResult
import com.youdao.wisdom.utils.ConfigUtils
import com.youdao.wisdom.utils.DeviceUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The home tab's data: the account's devices, the banners of the home and login pages, the start
 * configuration and the unread message count.
 */
class HomeViewModel : BaseViewModel() {
    private val TAG = "HomeViewModel"

    /** Shown by the home page's web view when the device list can't be had. */
    val APP_ERROR_CODE = -1

    /**
     * requestBannerData sends this position code for the login page banners; any other code fills
     * banners.
     */
    val REQUEST_LOGIN_PAGE_BANNER_DATA_CODE = 1

    val deviceList by lazy { MutableLiveData<Resource<List<DeviceListResult.Datum>>>() }
    val banners by lazy { MutableLiveData<BannerDataResult>() }
    val loginBanner by lazy { MutableLiveData<BannerDataResult>() }
    val errorCode by lazy { MutableLiveData<Int>() }
    /**
     * Holds the unread count from the server, or 0 when no user is logged in or the server code is
     * not 0.
     */
    val hasUnreadMessage by lazy { MutableLiveData<Int>() }

    /** True when the current device changed since the feed stream was last loaded for it. */
    var isUpdateFeedStream = true
        private set
    private var currentDeviceHid: String? = null
    private var owner: LifecycleOwner? = null

    fun init(owner: LifecycleOwner) {
        this.owner = owner
    }

    fun destroy() {
        owner = null
    }

    fun setCurrentDeviceHid(hid: String?) {
        // Compares with the previous hid before storing the new one: calling with A, then A again,
        // gives false, and then B gives true. The first call with null gives false, since the
        // stored hid starts as null.
        isUpdateFeedStream = hid != currentDeviceHid
        currentDeviceHid = hid
    }

    fun setDeviceProduct(datum: DeviceListResult.Datum?) {
        datum ?: return
        hwCommonRouter()?.updateDeviceProduct(datum.hid, datum.deviceProduct)
    }

    fun updateParentInfo(activity: Activity) {
        val user = AppContext.user()
        // Skips when no user is logged in or the activity is closing, so nothing is pushed for a
        // screen that is going away.
        if (!user.isLogin || activity.isFinishing) {
            return
        }
        hwCommonRouter()?.updateParentInfo(
            user.userId,
            WisdomUser.WisdomUserProfile.nickName,
            user.userPhone,
            WisdomUser.WisdomUserProfile.getAvatarUrl()
        )
    }

    fun getConfig() {
        // Saves the configuration only when code is 0 and data is present; any other outcome
        // leaves the saved config unchanged, and errors are logged.
        subscribe(Injection.provideMainRepository().getConfig(), { result: StartConfigsResult ->
            if (result.code == 0 && result.data != null) {
                ConfigUtils.saveMainConfig(result)
            }
        }, { e -> YdLog.d(TAG, "getConfig ${e.message}") })
    }

    fun getDeviceList_2() {
        subscribe(Injection.provideMainRepository().getDeviceList(), { result: DeviceListResult ->
            if (result.code == 0) {
                // A successful response without data still counts as success, with an empty list
                // stored both in DeviceUtils and in deviceList.
                val list = result.data ?: emptyList()
                DeviceUtils.equipmentListData = list
                deviceList.value = Resource.success(list)
            } else {
                deviceList.value = Resource.error(result.msg ?: "")
                // The server's code goes to errorCode; a thrown error posts APP_ERROR_CODE
                // instead, so observers can tell the two apart.
                errorCode.value = result.code
            }
        }, { e ->
            YdLog.d(TAG, "getDeviceList ${e.message}")
            deviceList.value = Resource.error(e.message ?: "")
            errorCode.value = APP_ERROR_CODE
        })
    }

    fun getUnreadMessageCount() {
        // A logged-out user gets 0 at once, and no request is made.
        if (!AppContext.user().isLogin) {
            hasUnreadMessage.value = 0
            return
        }
        // On a thrown error the previous value stays and only the log records it.
        subscribe(Injection.provideMainRepository().getUnreadMessageCount(), { result: InfoCountResult ->
            hasUnreadMessage.value = if (result.code == 0) result.data else 0
        }, { e -> YdLog.d(TAG, "getUnreadMessageCount ${e.message}") })
    }

    fun requestBannerData(positionCode: Int) {
        // The target is chosen before the request, so the result lands in the LiveData for the
        // page that asked; results with a non-zero code are dropped.
        val target = if (positionCode == REQUEST_LOGIN_PAGE_BANNER_DATA_CODE) loginBanner else banners
        subscribe(Injection.provideMainRepository().getBannerList(positionCode), { result: BannerDataResult ->
            if (result.code == 0) {
                target.value = result
            }
        }, { e -> YdLog.d(TAG, "requestBannerData ${e.message}") })
    }

    /**
     * Any exception from the ARouter lookup is logged and turned into null, so callers use ?. and
     * skip the update.
     */
    private fun hwCommonRouter(): ModuleHwCommonRouter? = try {
        ARouter.getInstance().build(RouterConst.MODULE_HARDWARE_COMMON_ROUTER).navigation() as ModuleHwCommonRouter?
    } catch (e: Exception) {
        YdLog.d(TAG, "hwcommon router ${e.message}")
        null
    }

    /**
     * Each subscription's Disposable goes to mark as soon as it is made, before any result.
     * observeOn puts both callbacks on the main thread, where LiveData.value may be set.
     */
    private fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<T> {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun onSuccess(t: T) = onSuccess(t)

                override fun onError(e: Throwable) = onError(e)
            })
    }
}
