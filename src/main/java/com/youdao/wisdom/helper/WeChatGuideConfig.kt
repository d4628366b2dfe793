/*
 * Fetches a device product's WeChat guide configuration as part of login and caches it for later
 * readers. withGetWeChatGuideConfig wraps a login Observable so that a successful login (code 0)
 * first triggers the config request and only then emits the login result. getSn and
 * getWeChatGuideConfigResult expose what the last successful fetch stored. The wait is capped at
 * three seconds. reset clears the cache and cancels any pending request.
 */
package com.youdao.wisdom.helper

import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.SsoLoginResult
import com.youdao.wisdom.services.bean.WeChatGuideConfigResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object WeChatGuideConfig {

    /**
     * The in-flight config request, replaced on each new fetch and disposed by reset.
     */
    private var disposable: Disposable? = null

    private var weChatGuideConfigResult: WeChatGuideConfigResult? = null

    /**
     * Serial the cached result was fetched for. It is set together with weChatGuideConfigResult
     * and stays null until a fetch succeeds.
     */
    private var sn: String? = null

    private const val MAX_DELAY_TIME_SECOND = 3L

    fun getSn(): String? = sn

    fun getWeChatGuideConfigResult(): WeChatGuideConfigResult? = weChatGuideConfigResult

    /**
     * Returns the login Observable unchanged when sn or deviceProduct is null. Otherwise the
     * caller sees the same single login result, delayed by the config fetch when login succeeded.
     * The fetch's outcome never changes what is emitted, and upstream errors pass through as
     * errors.
     */
    fun withGetWeChatGuideConfig(
        sn: String?, deviceProduct: String?,
        observable: Observable<SsoLoginResult>
    ): Observable<SsoLoginResult> {
        return if (sn == null) observable else {
            if (deviceProduct == null) observable else {
                Observable.create<SsoLoginResult> { emitter ->
                    emitter.setDisposable(
                        observable
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.code != 0) {
                                    // Failed logins skip the config fetch and are forwarded at
                                    // once.
                                    emitter.onNext(result)
                                    emitter.onComplete()
                                } else {
                                    // The Boolean is ignored: the login result is emitted whether
                                    // the config arrived, failed or timed out.
                                    getWeChatGuideConfig(sn, deviceProduct) {
                                        emitter.onNext(result)
                                        emitter.onComplete()
                                    }
                                }
                            }, {
                                emitter.onError(it)
                            }))
                }
            }
        }
    }

    /**
     * Races the network request against a three-second timer and calls cb once, with true only if
     * the config arrived first. The create emitter ignores anything after its first onComplete, so
     * cb sees just the winner. It may run on the main thread or on the delay's computation thread.
     */
    private fun getWeChatGuideConfig(sn: String, deviceProduct: String, cb: (Boolean) -> Unit) {
        Observable.create<Boolean> { emitter ->
            disposable?.dispose()
            disposable = ProviderFactory.getNetServiceProvider()
                .get(
                    AccountService::class.java
                ).getWeChatGuideConfig(deviceProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Fields are written before emitting, so a response arriving after the timeout
                    // is still cached even though cb already got false.
                    this.sn = sn
                    this.weChatGuideConfigResult = it
                    emitter.onNext(true)
                    emitter.onComplete()
                }, {
                    // A network error counts as no config rather than an error, so the login chain
                    // keeps going.
                    emitter.onNext(false)
                    emitter.onComplete()
                })
            // 超时后不再等待配置结果
            Observable.just(false).delay(MAX_DELAY_TIME_SECOND, TimeUnit.SECONDS).subscribe {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                cb(it)
            }, {
                cb(false)
            })
    }

    /**
     * Clears the cache and cancels the pending request so its response is not stored afterwards.
     */
    fun reset() {
        sn = null
        weChatGuideConfigResult = null
        disposable?.dispose()
    }
}
