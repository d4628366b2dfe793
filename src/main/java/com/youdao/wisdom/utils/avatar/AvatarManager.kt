/*
 * Builds one composite drawable per user id from an avatar layer and a border layer. Each layer
 * comes from the caller's profile, from two per-yid in-memory caches, or from a network request.
 * The network requests are RxJava Singles turned into suspend calls, and each successful fetch is
 * written back into the caches. Both layers are fetched at the same time inside a supervisorScope
 * and then merged through MultiLayerMergeUtil. The two non-suspend entry points start this work as
 * a future in the lifecycle's coroutine scope and block the calling thread on get() until the
 * drawable or an exception comes back.
 */
package com.youdao.wisdom.utils.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.model.repository.IntegralSystemRepository
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.UserOptionResult
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.future.future
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope

object AvatarManager {

    /**
     * Cached border per yid: either a layer object the caller passed in or a border string from
     * the network. Each access locks on the map itself.
     */
    private val borderMap = mutableMapOf<String, Any>()
    private val avatarMap = mutableMapOf<String, Any>()

    /**
     * Replaces any earlier entry for the same yid.
     */
    internal fun storeBorder(yid: String, border: Any){
        synchronized(borderMap){
            borderMap[yid] = border
        }
    }

    internal fun storeAvatar(yid: String, avatar: Any){
        synchronized(avatarMap){
            avatarMap[yid] = avatar
        }
    }

    /**
     * Returns null when nothing is cached, and callers then fall back to the network fetch.
     */
    internal fun getStoreBorder(yid: String): Any?{
        return synchronized(borderMap){
            borderMap[yid]
        }
    }

    internal fun getStoreAvatar(yid: String): Any?{
        return synchronized(avatarMap){
            avatarMap[yid]
        }
    }

    /**
     * 获取yid对应头像和头像框, 并做图层合成
     * @param context   Context   用来获取资源使用
     * @param lifecycle Lifecycle 用来统一生命周期
     * @param yid       String    用户唯一id
     * @param avatarProfile LayerProfile 头像图层属性
     * @param borderProfile LayerProfile 头像框图层属性
     * @return Drawable 合成后图层
     */
    fun getAvatarAndBorder(
        context: Context, lifecycle: Lifecycle, yid: String,
        avatarProfile: LayerProfile, borderProfile: LayerProfile
    ): Drawable? {
        // get() returns the coroutine's result, or rethrows what it failed with, on the calling
        // thread.
        return lifecycle.coroutineScope.future {
            getAvatarAndBorderDrawable(context, yid, avatarProfile, borderProfile)
        }.get()
    }

    /**
     * 更新头像和头像框, Java调用时注意回调线程
     * @param context Context         用来获取资源使用
     * @param lifecycle Lifecycle     用来统一生命周期
     * @param yid String              用户唯一id, 为空时使用头像占位图
     * @param avatarPlaceHolder Int   头像占位图资源, yid为空或获取头像失败时使用
     * @param avatarProfile LayerProfile 头像图层属性
     * @param borderProfile LayerProfile 头像框图层属性
     * @return Drawable 合成后图层
     */
    fun getRefreshAvatarAndBorder(
        context: Context, lifecycle: Lifecycle, yid: String?,
        avatarPlaceHolder: Int, avatarProfile: LayerProfile,
        borderProfile: LayerProfile
    ): Drawable? {
        // With a null yid there is no network call: the placeholder resource becomes the avatar
        // layer and the border profile is used as given.
        return lifecycle.coroutineScope.future(Dispatchers.IO) {
            if (yid == null){
                getDefaultAvatar(context, avatarPlaceHolder, avatarProfile, borderProfile)
            }else{
                getRefreshAvatarAndBorderDrawable(
                    context, yid, avatarPlaceHolder,
                    avatarProfile, borderProfile
                )
            }
        }.get()
    }

    /**
     * Each layer is resolved in order: caller's layer, then cache, then network. A failed fetch
     * becomes an empty string, while a fetch that finds nothing leaves the layer null.
     */
    suspend fun getAvatarAndBorderDrawable(
        context: Context, yid: String, avatarProfile: LayerProfile,
        borderProfile: LayerProfile
    ): Drawable? = supervisorScope {

        // Storing first means the lookups below return the caller's layers, and later calls for
        // the same yid reuse them.
        avatarProfile.layer?.let { storeAvatar(yid, it) }
        borderProfile.layer?.let { storeBorder(yid, it) }

        // Both requests start before either is awaited, so they run in parallel. Under
        // supervisorScope, one failing child does not cancel the other.
        val borderAsync = async(Dispatchers.IO) {
            getStoreBorder(yid) ?: getNetBorder(yid)
        }

        val avatarAsync = async(Dispatchers.IO) {
            getStoreAvatar(yid) ?: getNetAvatar(yid)
        }

        // await() rethrows the child's exception, so it is caught here per layer.
        val netBorder = try {
            borderAsync.await()
        } catch (e: Exception) {
            ""
        }

        val netAvatar = try {
            avatarAsync.await()
        } catch (e: Exception) {
            ""
        }

        return@supervisorScope MultiLayerMergeUtil(context)
            .addLayerProfile(avatarProfile.copy { layer = netAvatar })
            .addLayerProfile(borderProfile.copy { layer = netBorder })
            .layerMerge()
    }

    /**
     * Only the avatar layer is replaced, here by the placeholder resource id.
     */
    internal suspend fun getDefaultAvatar(
        context: Context,
        avatarPlaceHolder: Int,
        avatarProfile: LayerProfile,
        borderProfile: LayerProfile
    ): Drawable? = supervisorScope {

        return@supervisorScope MultiLayerMergeUtil(context)
            .addLayerProfile(avatarProfile.copy { layer = avatarPlaceHolder})
            .addLayerProfile(borderProfile)
            .layerMerge()
    }

    /**
     * Unlike getAvatarAndBorderDrawable, the caches are never read or seeded from the profiles, so
     * a null profile layer always triggers a fresh fetch. A failed avatar fetch falls back to
     * placeholder, and a failed border fetch to an empty string.
     */
    internal suspend fun getRefreshAvatarAndBorderDrawable(
        context: Context,
        yid: String,
        placeHolder: Int,
        avatarProfile: LayerProfile,
        borderProfile: LayerProfile
    ): Drawable? = supervisorScope {

        val borderAsync = async(Dispatchers.IO) {
            borderProfile.layer ?: getNetBorder(yid)
        }

        val avatarAsync = async(Dispatchers.IO) {
            avatarProfile.layer ?: getNetAvatar(yid)
        }

        val netBorder = try {
            borderAsync.await()
        } catch (e: Exception) {
            ""
        }

        val netAvatar = try {
            avatarAsync.await()
        } catch (e: Exception) {
            e.printStackTrace()
            placeHolder
        }

        return@supervisorScope MultiLayerMergeUtil(context)
            .addLayerProfile(avatarProfile.copy { layer = netAvatar })
            .addLayerProfile(borderProfile.copy { layer = netBorder })
            .layerMerge()

    }

    /**
     * Resumes with the border string found under yid in the response, or null when the response is
     * null, lacks the key, or the value can't be read as a string. A non-null NetworkException is
     * rethrown to the awaiting caller.
     */
    suspend fun getNetBorder(yid: String): String? {
        return suspendCancellableCoroutine {
            // Set in onSubscribe so cancelling the coroutine can dispose the in-flight request.
            var dispose: Disposable? = null
            it.invokeOnCancellation {
                // Disposes only a subscription that exists and is still active.
                if(dispose != null && dispose?.isDisposed != true){
                    dispose?.dispose()
                }
            }
            // The body is a JSON array holding just this yid, e.g. "abc" becomes ["abc"]. The
            // response object is expected to be keyed by yid.
            IntegralSystemRepository.batchGetBorder(GsonUtils.toJson(listOf(yid)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : YoudaoSingleObserver<JsonObject>() {
                    override fun onSubscribe(d: Disposable) {
                        dispose = d
                    }

                    override fun whenSuccess(t: JsonObject?) {
                        val border = t?.let {
                            try {
                                // For {"abc":"x"} and yid "abc" this yields "x" and caches it. A
                                // value that can't be read as a string throws, which is logged and
                                // yields null.
                                if(it.has(yid)){
                                    it[yid].asString.also {
                                        storeBorder(yid, it)
                                    }
                                }else{
                                    null
                                }
                            }catch (e: Exception){
                                YdLog.d("getAvatar", e.stackTraceToString())
                                null
                            }
                        }
                        it.resume(border)
                    }

                    // A null error resumes with null instead of failing.
                    override fun whenError(error: NetworkException?) {
                        error?.let { exception ->
                            it.resumeWithException(exception)
                        } ?: it.resume(null)
                    }
                })
        }
    }

    /**
     * Resumes with the user's option_avatar, or null when the response or field is null. Errors
     * are handled the same way as in getNetBorder.
     */
    suspend fun getNetAvatar(yid: String): String? {
        return suspendCancellableCoroutine {
            var dispose: Disposable? = null
            it.invokeOnCancellation {
                if(dispose != null && dispose?.isDisposed != true){
                    dispose?.dispose()
                }
            }
            ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                .getUserOption(yid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : YoudaoSingleObserver<UserOptionResult.UserOptionData>() {
                    override fun onSubscribe(d: Disposable) {
                        dispose = d
                    }

                    override fun whenSuccess(t: UserOptionResult.UserOptionData?) {
                        // Only a non-null avatar is cached, so a null result is fetched again next
                        // time.
                        t?.option_avatar?.let {
                            storeAvatar(yid, it)
                        }

                        it.resume(t?.option_avatar)
                    }

                    override fun whenError(error: NetworkException?) {
                        error?.let { exception ->
                            it.resumeWithException(exception)
                        } ?: it.resume(null)
                    }
                })
        }
    }

}
