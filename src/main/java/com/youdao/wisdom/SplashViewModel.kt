/*
 * Loads one splash ad through the Youdao ad SDK, shows it in a media view, and reports load,
 * playback and click outcomes as AdEventCodeCollection values posted to mAdEventCodeObserver.
 * loadSplashAd must run first. Its success callback stores the ad in mSplashAd through
 * registerAdEventListener, and until then playSplashAd renders nothing and getSplashAD returns
 * null. Events go out with LiveData.postValue, so SDK callbacks reach observers on the main
 * thread. If several are posted before the main thread runs, observers see only the last one.
 */
package com.youdao.wisdom

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.youdao.baseapp.log.YLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.sdk.nativeads.RequestParameters
import com.youdao.sdk.nativeads.YoudaoSplash
import com.youdao.sdk.nativeads.YoudaoSplashAd
import com.youdao.sdk.nativeads.YoudaoSplashAdEventListener
import com.youdao.sdk.nativeads.YoudaoSplashAdLoadListener
import com.youdao.sdk.nativeads.YoudaoSplashAdParameters
import com.youdao.sdk.nativeads.YoudaoSplashMediaView

class SplashViewModel : BaseViewModel() {
    private val TAG = "SplashAdViewModel"

    private var mSplashAdLoader: YoudaoSplash? = null
    private var mSplashAd: YoudaoSplashAd? = null
    /**
     * Observers read the latest outcome here. It keeps the last posted code, so a newly attached
     * observer gets that code at once.
     */
    val mAdEventCodeObserver = MutableLiveData<AdEventCodeCollection>()

    fun loadSplashAd(context: Application) {
        // Destroys any loader and ad left from an earlier call before a new loader is built.
        release()
        //创建一个开屏广告
        mSplashAdLoader = YoudaoSplash(
            YoudaoSplashAdParameters.builder()
                .context(context.applicationContext)
                .placementId("YOUR_PLACEMENT_ID")
                .requestParameters(RequestParameters.Builder().build())
                .logoHeight(context.resources.getDimensionPixelSize(R.dimen.splash_logo_height))
                .build()
        )
        //设置广告监听器
        mSplashAdLoader?.let {
            // Exactly one of these callbacks reports how the load ended, and each posts its own
            // code.
            it.loadAd(object : YoudaoSplashAdLoadListener {
                override fun onAdLoaded(p0: YoudaoSplashAd) {
                    YLog.d(TAG, "onAdLoaded: $p0")
                    // The ad is stored before AdLoaded is posted, so an observer that reacts to
                    // AdLoaded by calling playSplashAd finds the ad in place.
                    registerAdEventListener(p0)
                    postEvent(AdEventCodeCollection.AdLoaded)
                }

                override fun onAdLoadFailed(p0: Int, p1: String?) {
                    YLog.d(TAG, "onAdLoadFailed code:$p0 error:$p1")
                    // Failure and timeout leave mSplashAd as it was.
                    postEvent(AdEventCodeCollection.AdLoadFailed)
                }

                override fun onAdLoadTimeout() {
                    YLog.d(TAG, "onAdLoadTimeout: ")
                    postEvent(AdEventCodeCollection.AdLoadTimeout)
                }

            }, 1000)
        }
    }

    fun playSplashAd(mediaView: YoudaoSplashMediaView) {
        // Does nothing when no ad has loaded yet.
        mSplashAd?.let {
            // Start, error and complete events are wired only for video ads that are cached and
            // full screen. Any other video ad is rendered with no playback events.
            if (it.isVideoAd
                    && it.isVideoCached
                    && it.isFullScreen) {
                mediaView.setVideoPlayListener(object :
                    YoudaoSplashMediaView.SplashVideoPlayListener {
                    override fun onVideoError() {
                        YLog.d(TAG, "onVideoError: ")
                        postEvent(AdEventCodeCollection.VideoAdPlayError)
                    }

                    override fun onVideoStart() {
                        YLog.d(TAG, "onVideoStart: ")
                        postEvent(AdEventCodeCollection.VideoAdPlayStart)
                    }

                    override fun onVideoPlayComplete() {
                        YLog.d(TAG, "onVideoPlayComplete: ")
                        postEvent(AdEventCodeCollection.VideoAdPlayComplete)
                    }
                })
            }
            // Image ads get a single start event, posted before rendering, and no event when they
            // end.
            if (!it.isVideoAd) {
                postEvent(AdEventCodeCollection.ImageAdPlayStart)
            }
            // Every loaded ad is rendered, whatever the checks above decided.
            mediaView.renderAd(it)
        }
    }

    fun release() {
        // Each call is skipped when its field is null, so this can run before any load.
        mSplashAdLoader?.destroy()
        mSplashAd?.destroy()
    }

    fun getSplashAD(): YoudaoSplashAd? {
        return mSplashAd
    }

    private fun postEvent(adEventCode: AdEventCodeCollection) {
        mAdEventCodeObserver.postValue(adEventCode)
    }

    /**
     * Only clicks become events. The other three callbacks are left empty.
     */
    private fun registerAdEventListener(ad: YoudaoSplashAd?) {
        this.mSplashAd = ad
        mSplashAd?.setEventListener(object : YoudaoSplashAdEventListener {
            override fun onAdClicked() {
                YLog.d(TAG, "onAdClicked: ")
                postEvent(AdEventCodeCollection.AdClicked)
            }

            override fun onDownloadDialogCanceled() {
            }

            override fun onAdImpression() {
            }

            override fun onDownloadDialogConfirmed() {
            }

        })

    }


    /**
     * The first three codes come from loading, AdClicked from the ad's event listener, and the
     * rest from playSplashAd.
     */
    enum class AdEventCodeCollection {

        //广告加载成功
        AdLoaded,

        //广告加载失败
        AdLoadFailed,

        //加载超时
        AdLoadTimeout,

        //广告被点击
        AdClicked,

        //图片广告开始展示
        ImageAdPlayStart,

        //视频广告播放开始
        VideoAdPlayStart,

        //视频广告播放失败
        VideoAdPlayError,

        //视频广告播放完毕
        VideoAdPlayComplete,
    }
}
