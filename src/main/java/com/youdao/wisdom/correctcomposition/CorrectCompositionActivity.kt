/*
 * Runs the composition-correction applet page and handles its image selection. A CHOICE_IMAGE
 * event opens the photo screen. A PhotoImageEvent that arrives later is turned into base64 on a
 * new thread. The result is posted back on EventBus as CHOICE_IMAGE_END_SUCCESS, carrying
 * base64ImgData, localId and from, or as CHOICE_IMAGE_END_ERROR. Leaving the photo screen
 * cancelled posts the same error. A failure while handling the image also asks the photo screen to
 * close.
 */
package com.youdao.wisdom.correctcomposition

import android.content.Intent
import com.youdao.commoninfo.Env
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.tools.StringUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.applet.CommonJsBridgeInterface
import com.youdao.wisdom.applet.activity.AppletTakePhotoActivity
import com.youdao.wisdom.applet.activity.BaseAppletActivity
import com.youdao.wisdom.applet.event.ClosePhotoActivityEvent
import com.youdao.wisdom.applet.event.CorrectCompositionActionCode
import com.youdao.wisdom.applet.event.CorrectCompositionEvent
import com.youdao.wisdom.applet.event.PhotoImageEvent
import com.youdao.wisdom.applet.util.ImageProcessAssist
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CorrectCompositionActivity : BaseAppletActivity() {
    /**
     * The getter builds a new bridge interface instance on every access.
     */
    override val businessJsBridgeInterface: CommonJsBridgeInterface
        get() = CorrectCompositionJsBridgeInterface()

    override fun isShowCapsule(): Boolean {
        return false
    }

    @Subscribe
    fun onEvent(event: CorrectCompositionEvent) {
        // Only CHOICE_IMAGE starts work here. Any other action code is ignored, including the END
        // codes this class posts itself.
        when (event.actionCode) {
            CorrectCompositionActionCode.CHOICE_IMAGE -> {
                // Request code 0 is the value onActivityResult checks to recognise a return from
                // this screen.
                startActivityForResult(Intent(this@CorrectCompositionActivity, AppletTakePhotoActivity::class.java), 0)
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }

            else -> {}
        }
    }

    @Subscribe
    fun onPhotoImageEvent(event: PhotoImageEvent) {
        // A new thread runs the image reading and encoding in handlerEssayPicture, away from the
        // thread EventBus delivers on.
        Thread {
            handlerEssayPicture(
                event
            )
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 0 equals Activity.RESULT_CANCELED. Leaving the photo screen without a
        // result therefore reports an error to the waiting bridge call.
        if (requestCode == 0 && resultCode == 0) {
            EventBus.getDefault().post(CorrectCompositionEvent(JsonUtils.makeErrorJsonObject(), CorrectCompositionActionCode.CHOICE_IMAGE_END_ERROR))
        }
    }

    private fun handlerEssayPicture(photoImageEvent: PhotoImageEvent) {
        try {
            // Invalid content is thrown as an exception so that the catch block posts the usual
            // error events.
            if (!photoImageEvent.isContentValid()) {
                throw RuntimeException("pic or essayChoicePictureMessage path is null")
            }

            var baseStr = ""
            val localId: String
            val from: String

            // A Camera event is read from its file path and an Album event from its content Uri,
            // both with the screen width and height passed in. localId returns that path, or the
            // Uri as a string, to the page.
            if (photoImageEvent is PhotoImageEvent.Camera) {
                baseStr = ImageProcessAssist.getBaseStrThroughPath(
                    photoImageEvent.path,
                    Env.agent()
                        .screenWidth(), Env.agent().screenHeight()
                )
                localId = photoImageEvent.path
                from = photoImageEvent.from
            } else if (photoImageEvent is PhotoImageEvent.Album) {
                val albumEvent = photoImageEvent
                baseStr = ImageProcessAssist.getBaseStrThroughUri(
                    albumEvent.uri,
                    Env.agent()
                        .screenWidth(), Env.agent().screenHeight()
                )
                localId = albumEvent.uri.toString()
                from = albumEvent.from
            } else {
                from = ""
                localId = ""
            }

            if (StringUtils.isEmpty(baseStr)) {
                throw RuntimeException(" Compressed picture failed")
            }

            val essayChoicePictureMessage = JsonUtils.makeOkJsonObject()
            // For example, a baseStr of "abc" gives "data:image/jpg;base64,abc", a data URI the
            // page can use directly.
            val base64Img = String.format("data:image/jpg;base64,%s", baseStr)
            essayChoicePictureMessage.addProperty("base64ImgData", base64Img)
            essayChoicePictureMessage.addProperty("localId", localId)
            essayChoicePictureMessage.addProperty("from", from)
            EventBus.getDefault().post(CorrectCompositionEvent(essayChoicePictureMessage, CorrectCompositionActionCode.CHOICE_IMAGE_END_SUCCESS))
        } catch (t: Throwable) {
            t.printStackTrace()
            EventBus.getDefault().post(CorrectCompositionEvent(JsonUtils.makeErrorJsonObject(), CorrectCompositionActionCode.CHOICE_IMAGE_END_ERROR))
            EventBus.getDefault().post(ClosePhotoActivityEvent())
        }
    }
}
