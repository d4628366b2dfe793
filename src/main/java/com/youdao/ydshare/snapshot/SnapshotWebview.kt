/*
 * Loads a page and captures the rendered view as a bitmap for a listener. Each loadUrl clears
 * isLoadSuccess and reports onStart. The page then calls pageLoaded through the JS bridge, which
 * marks the load done and starts captureSnapShoot, and its request calls are served by
 * RequestHandler. Resource errors that arrive before pageLoaded report onFail. Captures and bridge
 * requests share one CompositeDisposable, which each capture clears and destroy disposes. The
 * listener must therefore be set before loadUrl to see onStart, and nothing calls back after
 * destroy.
 */
package com.youdao.ydshare.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.youdao.baseapp.utils.DeviceUtils
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.luna.basewebapp.ydk.DictYDKManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class SnapshotWebview : WebView {

    /**
     * This is false from each loadUrl until the page calls pageLoaded. While it is false, resource
     * errors report onFail, and once it is true they are ignored.
     */
    var isLoadSuccess = false

    /**
     * Gets onStart on each loadUrl, onSuccess with the drawn bitmap, and onFail on load errors or
     * capture errors. Setting it to null stops all callbacks.
     */
    var snapshootListener: SnapshootListener? = null

    /**
     * Shared with RequestHandler, so clearing it for a capture also drops replies to bridge
     * requests still pending. After destroy has disposed it, anything added is disposed at once.
     */
    internal val compositeDisposable = CompositeDisposable()

    /**
     * These methods, annotated with JsBridgeInterface, are the ones handed to DictYDKManager. Each
     * invocation returns a new handler bound to this view.
     */
    private val attachObj = object : Any() {

        @JsBridgeInterface()
        fun pageLoaded(): BaseJsHandler {
            return PageLoadedHandler(this@SnapshotWebview)
        }

        @JsBridgeInterface()
        fun request(): BaseJsHandler {
            return RequestHandler(this@SnapshotWebview)
        }
    }

    /**
     * Has no initializer, so every constructor must assign it.
     */
    private val ydKManager: YDKManager

    fun getAttachObj() = attachObj

    fun getYDKManager(): YDKManager {
        return ydKManager
    }

    /**
     * All five constructors repeat the same setup: drawing cache on, JavaScript and DOM storage
     * on, zoom off, wide viewport, text zoom 100, no cache, the error-reporting client, the bridge
     * manager and a hardware layer. A null context throws at !! before any of this runs.
     */
    constructor(context: Context?) : super(context!!) {
        isDrawingCacheEnabled = true

        val settings = this.settings
        // This is overwritten a few lines below by LOAD_NO_CACHE, which is the mode the view ends
        // up with.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = object : WebViewClient() {
            // This overload is called for every failed resource, including subresources, so one
            // load can fire onFail several times.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isLoadSuccess) {
                    snapshootListener?.onFail()
                }
            }
        }
        webChromeClient = WebChromeClient()
        ydKManager = DictYDKManager(this.context, attachObj, this)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Same setup as the one-argument constructor. A change to one must be copied to all five.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        isDrawingCacheEnabled = true

        val settings = this.settings
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isLoadSuccess) {
                    snapshootListener?.onFail()
                }
            }
        }
        webChromeClient = WebChromeClient()
        ydKManager = DictYDKManager(this.context, attachObj, this)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        isDrawingCacheEnabled = true

        val settings = this.settings
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isLoadSuccess) {
                    snapshootListener?.onFail()
                }
            }
        }
        webChromeClient = WebChromeClient()
        ydKManager = DictYDKManager(this.context, attachObj, this)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context!!,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        isDrawingCacheEnabled = true

        val settings = this.settings
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isLoadSuccess) {
                    snapshootListener?.onFail()
                }
            }
        }
        webChromeClient = WebChromeClient()
        ydKManager = DictYDKManager(this.context, attachObj, this)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(
        context!!,
        attrs,
        defStyleAttr,
        privateBrowsing
    ) {
        isDrawingCacheEnabled = true

        val settings = this.settings
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!isLoadSuccess) {
                    snapshootListener?.onFail()
                }
            }
        }
        webChromeClient = WebChromeClient()
        ydKManager = DictYDKManager(this.context, attachObj, this)

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Called from PageLoadedHandler once the page reports it has loaded. Clearing first cancels
     * any earlier capture, so only the newest one delivers. The view is scaled down if it is
     * larger than the screen, and a bitmap the size of the view is created. After a one-second
     * delay the view is drawn into it, and the result goes to the listener on the main thread.
     */
    internal fun captureSnapShoot() {
        compositeDisposable.clear()//开始截屏前首先清空订阅

        val subscribe =
            Observable.create<Bitmap> {
                val metrics = DeviceUtils.getScreenWH(context)
                val screenWidth = metrics.widthPixels// 获取屏幕宽
                val screenHeight = metrics.heightPixels// 获取屏幕高

                // Scaling applies only when the view is wider or taller than the screen. Example:
                // screen 1080 by 2340 and view 1440 by 2340 give width scale 0.7 and height scale
                // 1.0, so both axes use 0.7.
                if (screenWidth < width || screenHeight < height) {
                    // Rounding mode 1 is BigDecimal.ROUND_DOWN to one decimal place, so 1080/1440
                    // = 0.75 becomes 0.7. A zero height here throws, and that ends in onFail.
                    val widthScale = BigDecimal(screenWidth).divide(BigDecimal(width), 1, 1)
                    val heightScale = BigDecimal(screenHeight).divide(BigDecimal(height), 1, 1)

                    Math.min(widthScale.toFloat(), heightScale.toFloat()).let { scale ->
                        scaleX = scale
                        scaleY = scale
                    }
                }

                // The bitmap uses the view's own width and height, not the scaled size. A zero
                // width or height makes createBitmap throw, and Observable.create then routes that
                // to onError and onFail.
                it.onNext(
                    Bitmap.createBitmap(
                        (1.0f * width).toInt(),
                        (1.0f * height).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                )
                it.onComplete()
            }
                .delay(1000, TimeUnit.MILLISECONDS)
                .map { b ->
                    val canvas = Canvas(b!!)
                    // Renders whatever the view shows at this moment onto the bitmap.
                    draw(canvas)
                    b
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    snapshootListener?.onSuccess(it)
                }, {
                    snapshootListener?.onFail()
                })

        // Kept here so the next capture or destroy can cancel it before the listener is called.
        compositeDisposable.add(subscribe)
    }

    /**
     * Drops the listener, cancels every pending capture and bridge reply, and then releases the
     * bridge manager.
     */
    override fun destroy() {
        snapshootListener = null
        compositeDisposable.dispose()
        ydKManager.onDestroy()
    }

    /**
     * Resetting the flag re-enables error reporting for the new page. onStart fires before loading
     * begins.
     */
    override fun loadUrl(url: String) {
        isLoadSuccess = false
        snapshootListener?.onStart()
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        isLoadSuccess = false
        snapshootListener?.onStart()
        super.loadUrl(url, additionalHttpHeaders)
    }
}
