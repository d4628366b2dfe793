package com.youdao.wisdom.applet

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.wisdom.applet.event.AppletCommonEvent
import com.youdao.wisdom.applet.event.CommonEventCode
import com.youdao.wisdom.applet.model.Request
import com.youdao.wisdom.applet.request.AppletRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * The JS handlers every mini-program page has: loading, error and menu calls go to the hosting
 * BaseAppletActivity as AppletCommonEvents, and request runs a (signed) request for the page.
 * A mini program's own handlers go in a subclass.
 */
open class CommonJsBridgeInterface {

    var ydkManager: YDKManager? = null

    private val disposables = CompositeDisposable()

    /**
     * A handler whose answer is the Single's value: a JsonObject is sent as it is, any other value
     * as a plain ok; an error answers with the error object.
     */
    fun <T : Any> ofBaseJsHandler(block: (Message) -> Single<T>): BaseJsHandler {
        return object : BaseJsHandler() {
            override fun handle(message: Message) {
                val manager = mYdkManager ?: ydkManager
                val single = try {
                    block(message)
                } catch (e: Exception) {
                    Single.error<T>(e)
                }
                disposables.add(single.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                    manager?.response(message, result as? JsonObject ?: JsonUtils.makeOkJsonObject())
                }, {
                    manager?.response(message, JsonUtils.makeErrorJsonObject())
                }))
            }
        }
    }

    private fun postEvent(code: CommonEventCode): BaseJsHandler {
        return ofBaseJsHandler { message ->
            Single.fromCallable { EventBus.getDefault().post(AppletCommonEvent(message, code)) }
        }
    }

    @JsBridgeInterface
    fun showLoading(): BaseJsHandler = postEvent(CommonEventCode.SHOW_LOADING)

    @JsBridgeInterface
    fun dismissLoading(): BaseJsHandler = postEvent(CommonEventCode.DISMISS_LOADING)

    @JsBridgeInterface
    fun showLoadError(): BaseJsHandler = postEvent(CommonEventCode.SHOW_LOAD_ERROR)

    @JsBridgeInterface
    fun setMenus(): BaseJsHandler = postEvent(CommonEventCode.SET_MENUS)

    @JsBridgeInterface
    fun setPageConfig(): BaseJsHandler = postEvent(CommonEventCode.SET_PAGE_CONFIG)

    /**
     * Runs the request the page describes ({path, method, needSign, params, ...}) and answers
     * {data: body text}.
     */
    @JsBridgeInterface
    fun request(): BaseJsHandler {
        return ofBaseJsHandler { message ->
            val request = Gson().fromJson(message.data, Request::class.java)
            AppletRequest.request(request).map { bytes ->
                val data = JsonObject()
                data.addProperty("data", String(bytes, Charsets.UTF_8))
                JsonUtils.makeOkJsonObject(data)
            }
        }
    }

    open fun onDestroy() {
        disposables.clear()
        ydkManager = null
    }
}
