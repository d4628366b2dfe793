/*
 * Implements the YDK handler callback for cloud drive web pages, answering only a few requests
 * natively: toast, user info, product info and the login result. The other handlers do nothing or
 * return false. The attached object is held weakly, so toasts appear only while it is still alive
 * and is an Activity. As an activity-result listener it replies to the web page with the current
 * user info after the login request code returns.
 */
package com.youdao.cloud.drive.page.web.config

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.jssdk.HandlerCallback
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.model.AjaxInfo
import com.youdao.jssdk.model.ImageInfo
import com.youdao.jssdk.model.ProductInfo
import com.youdao.jssdk.model.ShareInfo
import com.youdao.jssdk.model.UserInfo
import java.lang.ref.WeakReference

class CloudDriveYDKHandlerCallback(
    attach: Any,
    private val ydkManager: YDKManager?
) : HandlerCallback, OnActivityResultListener {
    companion object {
        const val REQUEST_LOGIN = 1
    }

    /**
     * Weak reference so this callback does not keep the attached page alive after it is destroyed.
     */
    private var attachObject: WeakReference<*>? = WeakReference(attach)
    private var loginMessage: Message? = null

    /**
     * The share, image, voice, record, ajax and log handlers here do nothing and report false
     * where a result is expected.
     */
    override fun share(message: Message?, shareData: ShareInfo?) {}

    override fun previewImage(imageInfo: ImageInfo?): Boolean {
        return false
    }

    override fun chooseImage(message: Message?) {}

    override fun playVoice(message: Message?, voiceId: String?, vol: Float): Boolean {
        return false
    }

    override fun startRecord(): Boolean {
        return false
    }

    override fun stopRecord(): Boolean {
        return false
    }

    override fun uploadImage(message: Message?, type: String?, picId: Int) {}

    override fun handleAjaxRequest(message: Message?, ajaxInfo: AjaxInfo?) {}

    override fun downloadImage(message: Message?, imgUrl: String?, picId: Int) {}

    override fun pauseVoice(messgage: Message?, voiceId: String?): Boolean {
        return false
    }

    override fun stopVoice(messgage: Message?, voiceId: String?): Boolean {
        return false
    }

    /**
     * Shows the message text, not the toast argument, on the attached activity's UI thread using
     * the bridge's activity context, and returns true even when no activity is attached and
     * nothing is shown.
     */
    override fun toast(message: String?, toast: String?, msg: Int): Boolean {
        attachObject?.get()?.let {
            if (it is Activity) {
                it.runOnUiThread {
                    Toast.makeText(
                        CloudDriveBridge.bridge().activityContext,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return true
    }

    override fun login(message: Message?) {}

    /**
     * isLogin is derived from the user id: an empty id from the bridge counts as logged out, any
     * non-empty id as logged in.
     */
    override fun getUserInfo(): UserInfo {
        val userInfo = UserInfo()
        userInfo.userId = CloudDriveBridge.bridge().userId
        userInfo.isLogin = userInfo.userId.isNotEmpty()
        return userInfo
    }

    /**
     * Fills each product field from the bridge's environment agent, with isDebug fixed to false.
     */
    override fun getProductInfo(): ProductInfo {
        val productInfo = ProductInfo()
        productInfo.imei = CloudDriveBridge.bridge().envAgent.imei()
        productInfo.productName = CloudDriveBridge.bridge().envAgent.product()
        productInfo.version = CloudDriveBridge.bridge().envAgent.version()
        productInfo.isDebug = false
        productInfo.keyfrom = CloudDriveBridge.bridge().envAgent.keyFrom()
        productInfo.model = CloudDriveBridge.bridge().envAgent.model()
        productInfo.mid = CloudDriveBridge.bridge().envAgent.mid()
        productInfo.vendor = CloudDriveBridge.bridge().envAgent.vendor()
        productInfo.screen = CloudDriveBridge.bridge().envAgent.screen()
        productInfo.abtest = CloudDriveBridge.bridge().envAgent.abtest()
        return productInfo
    }

    override fun rLog(log: String?): Boolean {
        return false
    }

    /**
     * Other request codes are ignored; for REQUEST_LOGIN the reply is the user info from
     * getUserInfo turned into a JSON object by Gson, sent for loginMessage whatever the result
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_LOGIN) {
            //登录返回后，把用户信息回传给网页
            ydkManager?.response(loginMessage, Gson().toJsonTree(userInfo).asJsonObject)
        }
    }
}
