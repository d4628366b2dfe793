/*
 * Persists the parent account's id, avatar, accid and nickname in preferences through
 * PreferenceUtil, unlike the in-memory ChildAccountManager. Each getter reads its own key and
 * returns null when that key was never saved or has been cleared.
 */
package com.youdao.hardware.common.manager

import com.youdao.luna.businessbase.utils.PreferenceUtil

object ParentInfoManager {
    private const val SP_PARENT_ID = "parentId"
    private const val SP_PARENT_AVATAR = "parentAvatar"
    private const val SP_PARENT_ACCID = "parentAccid"
    private const val SP_PARENT_NICKNAME = "parentNickname"

    /**
     * Overwrites all four keys at once. A null argument is passed straight to PreferenceUtil
     * rather than skipped.
     */
    fun saveParentInfo(ydUserId: String, accid: String?, nickName: String?, avatar: String?) {
        PreferenceUtil.putString(SP_PARENT_ID, ydUserId)
        PreferenceUtil.putString(SP_PARENT_AVATAR, avatar)
        PreferenceUtil.putString(SP_PARENT_ACCID, accid)
        PreferenceUtil.putString(SP_PARENT_NICKNAME, nickName)
    }

    /**
     * Updates accid alone and leaves id, nickname and avatar as they were.
     */
    fun saveParentAccId(accid: String?) {
        PreferenceUtil.putString(SP_PARENT_ACCID, accid)
    }

    /**
     * Removes all four keys that saveParentInfo writes, after which every getter falls back to its
     * null default.
     */
    fun cleanParentInfo() {
        PreferenceUtil.remove(SP_PARENT_ID)
        PreferenceUtil.remove(SP_PARENT_ACCID)
        PreferenceUtil.remove(SP_PARENT_NICKNAME)
        PreferenceUtil.remove(SP_PARENT_AVATAR)
    }

    fun getParentId(): String? {
        return PreferenceUtil.getString(SP_PARENT_ID, null)
    }

    fun getAvatar(): String? {
        return PreferenceUtil.getString(SP_PARENT_AVATAR, null)
    }

    fun getAccid(): String? {
        return PreferenceUtil.getString(SP_PARENT_ACCID, null)
    }

    fun getNickName(): String? {
        return PreferenceUtil.getString(SP_PARENT_NICKNAME, null)
    }
}
