package com.youdao.wisdom.youzan.activity.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.youdao.baseapp.AppContext
import com.youdao.wisdom.component.WisdomUser
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdkx5.YouzanBrowser

/**
 * The store's account: the app user is logged in to the shop under the same id, and the store
 * screen hears through [bindResult] when the app's login changes, so that it asks for a new token.
 */
class StoreViewModel : ViewModel() {

    val bindResult = MutableLiveData<Boolean>()

    private var lastLogin: Boolean? = null

    /** Emits the login state when it differs from the one the store last used. */
    fun checkLoginChanged() {
        val login = AppContext.user().isLogin
        if (lastLogin != null && lastLogin != login) {
            bindResult.value = login
        }
        lastLogin = login
    }

    fun loginYouzan(context: Context, storeView: YouzanBrowser, callback: YzLoginCallback) {
        val user = AppContext.user()
        YouzanSDK.yzlogin(
            context,
            user.userId,
            WisdomUser.WisdomUserProfile.getAvatarUrl(),
            "",
            WisdomUser.WisdomUserProfile.nickName,
            user.gender,
            callback
        )
    }
}
