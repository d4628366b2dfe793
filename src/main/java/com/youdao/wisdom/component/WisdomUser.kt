/*
 * Connects the base app's user abstraction to WisdomAccountMessenger, which handles login state,
 * cookies, ids and login flows, with null strings turned into empty ones. WisdomUserProfile caches
 * gender, avatar and nickname and writes each change back through getUserProfile and
 * saveUserProfile. Its identity, logTag and englishPublisher fields live only in memory. Identity
 * maps server role names to enum values.
 */
package com.youdao.wisdom.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.api.baseapp.IUserProfile
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.SimpleUser
import com.youdao.luna.router.provider.ModuleHwCommonRouter
import com.youdao.wisdom.push.LunaPush
import com.youdao.wisdom.services.bean.EnglishPublisherResult

/**
 * DictUserProfile统一封装于[WisdomUserProfile]
 */
object WisdomUser : SimpleUser() {
    /**
     * Logout unbinds the account, unregisters push, then clears parent info through the module
     * found at the /hwcommon/basic route.
     */
    override fun logout() {
        val context = AppContext.context()
        WisdomAccountMessenger.logoutAndUnbindAccount(context)
        LunaPush.unRegister(context)
        val moduleHwCommonRouter = ARouter.getInstance().build("/hwcommon/basic").navigation() as ModuleHwCommonRouter
        moduleHwCommonRouter.cleanParentInfo()
    }

    /**
     * 登录cookie
     */
    override fun getLoginCookie(): String {
        return WisdomAccountMessenger.getLoginCookie() ?: ""
    }

    /**
     * 会话cookie
     */
    override fun getSessionCookie(): String {
        return WisdomAccountMessenger.getSessionCookie() ?: ""
    }

    /**
     * 存储cookie
     */
    override fun getPersistCookie(): String {
        return WisdomAccountMessenger.getPersistCookie() ?: ""
    }

    override fun isLogin(): Boolean {
        return WisdomAccountMessenger.isLogin()
    }

    override fun login(context: Context?) {
        WisdomAccountMessenger.goToLogin(context)
    }

    override fun login(activity: Activity?, requestCode: Int) {
        WisdomAccountMessenger.login(activity, requestCode)
    }

    /**
     * Falls back to the base gender only when the cached value is null; it starts as an empty
     * string and setGenderInternal ignores null.
     */
    override fun getGender(): String {
        return WisdomUserProfile.getGenderInternal()
                ?: super.getGender() //nullable 所以重写后还需要做下处理
    }

    override fun getLoginIntent(tip: String?, source: String?, context: Context?): Intent {
        // The intent is built from the application context, not the passed one.
        return WisdomAccountMessenger.getLoginIntent(AppContext.context())
    }

    override fun getUserId(): String {
        return WisdomAccountMessenger.getUserId() ?: ""
    }

    override fun getYid(): String {
        return WisdomAccountMessenger.getYid() ?: ""
    }

    override fun getUserName(): String {
        // Prefers the stored profile nickname and otherwise the cached nickName, which defaults to
        // an empty string.
        return WisdomAccountMessenger.getUserProfile().nickname ?: WisdomUserProfile.nickName
    }

    override fun getDictUserProfile(): IUserProfile.DictUserProfile {
        return WisdomUserProfile
    }

    enum class Identity(val serverName: String, val showName: String) {
        PARENT("parent", "家长"),
        STUDENT("student", "学生");

        companion object {

            @JvmStatic
            fun getIdentityByServerName(name: String): Identity? {
                return try {
                    val folderKey = name.uppercase()
                    valueOf(folderKey)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    object WisdomUserProfile : IUserProfile.DictUserProfile() {

        const val GENDER_MALE = "1"
        const val GENDER_FEMALE = "2"

        private var genderInternal: String? = ""

        fun getGenderInternal(): String? {
            return genderInternal
        }

        /**
         * Null is ignored; any other value updates the cache and the stored profile, then saves
         * it.
         */
        fun setGenderInternal(gender: String?) {
            if (gender == null) return
            genderInternal = gender
            WisdomAccountMessenger.getUserProfile().gender = gender
            WisdomAccountMessenger.saveUserProfile()
        }

        var avatarUrlInternal: String? = null
            set(value) {
                field = value
                WisdomAccountMessenger.getUserProfile().avatarUrl = value
                WisdomAccountMessenger.saveUserProfile()
            }

        var identity: Identity? = null

        var nickName: String = ""
            set(value) {
                // Empty values are ignored, so this setter cannot clear the nickname.
                if (TextUtils.isEmpty(value)) return
                field = value
                WisdomAccountMessenger.getUserProfile().nickname = value
                WisdomAccountMessenger.saveUserProfile()
            }

        var logTag: String? = null //用于打点

        var englishPublisher: EnglishPublisherResult.EnglishPublisherInfo? = null

        override fun getAvatarUrl(): String? {
            // The cached URL wins, then the messenger's user icon, then an empty string.
            return avatarUrlInternal ?: WisdomAccountMessenger.getUserIcon() ?: ""
        }

        /**
         * Clears the in-memory fields; setting avatarUrlInternal to null also saves a null avatar,
         * while nickName and gender are kept.
         */
        fun reset() {
            this.identity = null
            this.logTag = null
            this.avatarUrlInternal = null
            englishPublisher = null
        }

        override fun getNickname(): String {
            return ""
        }
    }
}
