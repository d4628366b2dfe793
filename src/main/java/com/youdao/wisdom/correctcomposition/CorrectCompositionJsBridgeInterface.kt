/*
 * Exposes JS bridge methods for the composition applet: choosing an image, closing the image
 * screen and reporting a finished correction. choiceImageForMini posts CHOICE_IMAGE for the
 * activity. It returns a Single that completes when a one-shot EventBus listener sees
 * CHOICE_IMAGE_END_SUCCESS or CHOICE_IMAGE_END_ERROR. The other two handlers only post a close
 * event or run a points report.
 */
package com.youdao.wisdom.correctcomposition

import com.google.gson.JsonObject
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.wisdom.applet.CommonJsBridgeInterface
import com.youdao.wisdom.applet.event.ClosePhotoActivityEvent
import com.youdao.wisdom.applet.event.CorrectCompositionActionCode
import com.youdao.wisdom.applet.event.CorrectCompositionEvent
import com.youdao.wisdom.helper.PointsReportConfig
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CorrectCompositionJsBridgeInterface : CommonJsBridgeInterface() {

    /**
     * 选择图片接口
     *
     * @return 回调数据
     */
    @JsBridgeInterface
    fun choiceImageForMini(): BaseJsHandler {
        return ofBaseJsHandler { message: Message ->
            EventBus.getDefault().post(
                CorrectCompositionEvent(
                    JsonObject(),
                    CorrectCompositionActionCode.CHOICE_IMAGE
                )
            )
            // lateinit is needed because the listener is created inside Single.create but must
            // also be reachable from doOnTerminate to unregister it.
            lateinit var subscriber: Any

            // The listener registers only when the Single is subscribed. doOnTerminate removes it
            // after success or error, so each call has its own listener for a single result.
            Single.create<JsonObject> { emitter: SingleEmitter<JsonObject> ->
                subscriber = object : Any() {
                    @Subscribe
                    fun onCameraEnd(event: CorrectCompositionEvent) {
                        // Other action codes, such as the CHOICE_IMAGE posted above, are ignored.
                        // The emitter delivers only the first terminal signal.
                        if (event.actionCode === CorrectCompositionActionCode.CHOICE_IMAGE_END_SUCCESS) {
                            emitter.onSuccess(event.jsonObject)
                        }
                        if (event.actionCode === CorrectCompositionActionCode.CHOICE_IMAGE_END_ERROR) {
                            emitter.onError(Throwable("choice image error"))
                        }
                    }
                }
                EventBus.getDefault().register(subscriber)
            }.doOnTerminate {
                EventBus.getDefault().unregister(
                    subscriber
                )
            }
        }
    }

    /**
     * 关闭选择图片界面
     */
    @JsBridgeInterface
    fun closeChoiceImageForMni(): BaseJsHandler {
        return ofBaseJsHandler {
            // fromCallable posts the close event only when the Single is subscribed. Its value is
            // the Unit returned by post.
            Single.fromCallable {
                EventBus.getDefault().post(ClosePhotoActivityEvent())
            }
        }
    }

    @JsBridgeInterface
    fun onCorrectComplete(): BaseJsHandler {
        return object : BaseJsHandler() {
            override fun handle(message: Message) {
                // The incoming message is not read; this handler only runs the points check and
                // report.
                PointsReportConfig("all", null, listOf("zuowenpigai")).checkPointsAndReport()
            }
        }
    }
}
