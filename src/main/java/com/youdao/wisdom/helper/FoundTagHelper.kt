/*
 * Keeps the current user's found-tag entry in a LiveData and mirrors it as JSON in MMKV under
 * "found_tag". getFoundTag publishes the stored entry first. Then, when the user is logged in and
 * online, it fetches from AccountService and replaces the entry, skipping the update when the
 * account changed, the code is non-zero or the same entry was already clicked by this user.
 * markFoundTagClicked sets the clicked flag in both places, so a later fetch of the same id keeps
 * it clicked.
 */
package com.youdao.wisdom.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.FoundTagResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FoundTagHelper {

    /**
     * Exposed read-only; all writes go through setFoundTagData, which uses setValue and so must
     * run on the main thread, as the fetch result does.
     */
    val foundTagData: LiveData<FoundTagResult.Data> = MutableLiveData()

    private fun setFoundTagData(data: FoundTagResult.Data?) {
        (foundTagData as MutableLiveData).value = data
    }

    fun clearFoundTag() {
        setFoundTagData(null)
        Preference.defaultMMKV().remove("found_tag")
    }

    /**
     * Reads from storage rather than the LiveData, so it does nothing when no entry is stored or
     * it is already clicked.
     */
    fun markFoundTagClicked() {
        val foundTagData = getFoundTagFromLocal()
        if (foundTagData != null && !foundTagData.getClicked()) {
            foundTagData.setClicked(true)
            setFoundTagData(foundTagData)
            putFoundTag2Local(foundTagData)
        }
    }

    fun getFoundTag() {
        if (!AppContext.user().isLogin) {
            return
        }

        getFoundTagFromLocal()?.let { setFoundTagData(it) }

        val userId = AppContext.user().userId
        if (!NetworkUtils.isNetworkAvailable(AppContext.context())) return
        ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                .foundTag
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // userId was captured before the request; if the account switched while the
                    // call was in flight, the response is dropped.
                    if (AppContext.user().userId != userId) {
                        return@subscribe
                    }

                    if (it.code != 0) {
                        return@subscribe
                    }

                    val foundTagData2 = it
                    // A response without data or id clears both the LiveData and storage.
                    if (foundTagData2?.getData() == null || foundTagData2.getData().getId() == null) {
                        clearFoundTag()
                        return@subscribe
                    }

                    val foundTagLocal = getFoundTagFromLocal()
                    // Same id, already clicked and same user means the local copy is kept, so its
                    // clicked state is not reset; a new id or another user's record is stored
                    // afresh as unclicked.
                    if (foundTagData2.getData().id.equals(foundTagLocal?.id) && foundTagLocal?.getClicked() == true && userId.equals(foundTagLocal.userId)) {
                        return@subscribe
                    }

                    it.getData().setUserId(userId)
                    it.getData().setClicked(false)
                    putFoundTag2Local(it.getData())
                    setFoundTagData(it.getData())
                }, {
                    // ignored 异常不处理
                })
    }

    private fun putFoundTag2Local(foundTagData: FoundTagResult.Data) {
        Preference.defaultMMKV().encode("found_tag", GsonInstance.gson.toJson(foundTagData))
    }

    /**
     * Unparsable JSON clears both storage and the LiveData, so the bad value is not read again.
     */
    private fun getFoundTagFromLocal(): FoundTagResult.Data? {
        val json = Preference.defaultMMKV().decodeString("found_tag") ?: return null
        return try {
            GsonInstance.gson.fromJson(json, FoundTagResult.Data::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            clearFoundTag()
            null
        }
    }

}
