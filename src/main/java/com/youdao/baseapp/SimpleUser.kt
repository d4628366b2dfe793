/*
 * Default IUser describing a signed-out user. Its string and boolean queries return empty strings
 * or false, its login, logout and account methods do nothing, and getLoginIntent returns a bare
 * Intent. The dict and translator accessors never return null. Each call builds a new anonymous
 * object, and the nested users subclass SimpleUser, so they inherit the same empty values.
 */
package com.youdao.baseapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.api.baseapp.IUser
import com.youdao.api.baseapp.IUserProfile

open class SimpleUser : IUser {
    override fun getYid(): String {
        return ""
    }

    override fun logout() {

    }

    override fun unregisterAccount() {

    }

    override fun registerAccount() {
    }

    /**
     * Always false, which matches the empty id, name, phone and cookies returned by the other
     * getters.
     */
    override fun isLogin(): Boolean {
        return false
    }

    override fun getAllUserCookieString(): String {
        return ""
    }

    override fun login(context: Context?) {

    }

    /**
     * 登录 Activity
     */
    override fun login(activity: Activity?, requestCode: Int) {

    }

    override fun login(activity: Activity?, requestCode: Int, tips: String?) {
    }

    override fun getUserId(): String {
        return ""
    }

    override fun isNeteaseFreeNetwork(): Boolean {
        return false
    }

    override fun getUserName(): String {
        return ""
    }

    override fun getSessionCookie(): String {
        return ""
    }

    override fun getUserPhone(): String {
        return ""
    }

    override fun getGender(): String {
        return ""
    }

    override fun getLoginCookie(): String {
        return ""
    }

    override fun getPersistCookie(): String {
        return ""
    }

    override fun getDictUser(): IUser.IDictUser? {
        // Inherits every empty value from SimpleUser and adds non-VIP defaults. A new instance is
        // built on each call, so results from two calls are never the same object.
        return object : SimpleUser(), IUser.IDictUser {
            override fun isVipAutoOpen(): Boolean {
                return false
            }

            override fun isVip(): Boolean {
                return false
            }

            override fun isVipAuto(): Boolean {
                return false
            }

            override fun getVipExpireDate(): String {
                return ""
            }
        }
    }

    override fun getTranslatorUser(): IUser.ITranslatorUser? {
        // Overrides nothing itself, so every value it returns comes from SimpleUser or from
        // ITranslatorUser's own defaults.
        return object : SimpleUser(), IUser.ITranslatorUser {

        }
    }

    override fun getDictUserProfile(): IUserProfile.DictUserProfile? {
        // Returns an empty avatar URL and nickname. A new profile is built on each call, and any
        // other members come from DictUserProfile.
        return object : IUserProfile.DictUserProfile() {
            override fun getAvatarUrl(): String {
                return ""
            }

            override fun getNickname(): String {
                return ""
            }
        }
    }

    override fun getTranslatorUserProfile(): IUserProfile.TranslatorUserProfile? {
        // Mirrors the dict profile: empty avatar URL and nickname, with a new instance built on
        // each call.
        return object : IUserProfile.TranslatorUserProfile() {
            override fun getAvatarUrl(): String {
                return ""
            }

            override fun getNickname(): String {
                return ""
            }
        }
    }

    override fun getLoginIntent(tip: String?, source: String?, context: Context?): Intent {
        // A bare Intent with no component, action or extras.
        return Intent()
    }
}
