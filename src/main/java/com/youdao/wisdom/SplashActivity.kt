/*
 * Runs the launch screen. On first use it shows a consent dialog whose highlighted phrases open
 * policy pages. Once consent is stored, it loads a splash ad and then moves on to MainActivity.
 * Event codes from the view model drive everything after loading: ad placement, the skip and click
 * buttons, and every exit to the main screen. A shared countdown timer, started when playback
 * begins, moves on automatically; a skip, an ad click or destruction cancels it. An ad click sets
 * a flag that onResume reads to leave for the main screen.
 */
package com.youdao.wisdom

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import com.xycoding.richtext.RichText
import com.youdao.baseapp.YDUrl
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.sdk.nativeads.YoudaoSplashMediaView
import com.youdao.wisdom.base.richtext.ClickSpan
import com.youdao.wisdom.databinding.ActivitySplashAdBinding
import com.youdao.wisdom.view.SimpleDialog
import com.youdao.wisdombase.base.Preference

class SplashActivity : MvvmActivity<ActivitySplashAdBinding>() {

    /**
     * Scoped to this activity. It loads and holds the ad, reports progress through
     * mAdEventCodeObserver, and is released in onDestroy.
     */
    private val mSplashAdViewModel: SplashViewModel by viewModels()

    // 广告点击后，标记为从广告页返回
    private var isActivityShowed = false
    /**
     * Non-null only while the consent dialog exists. Each dismiss path clears it, so onPause does
     * not dismiss the same dialog again.
     */
    private var userDisclaimDialog: SimpleDialog? = null

    override fun bind() = ActivitySplashAdBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog shows only when both the MMKV store and PreferenceUtil hold true, which is
        // the default when the key was never written. Agreeing writes false to both, and a false
        // in either store skips the dialog.
        val showedUserDisclaim = Preference.defaultMMKV().getBoolean("showed_user_disclaim", true) && PreferenceUtil.getBoolean("showed_user_disclaim", true)

        // On the dialog path no ad is loaded at all; agreeing goes straight to the main screen.
        if (showedUserDisclaim) {
            // 尚未同意协议，显示协议弹框
            userDisclaimDialog = SimpleDialog.Builder(this@SplashActivity)
                .style(R.style.SimpleDialog)
                .setContentView(R.layout.dialog_user_disclaim)
                .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                    override fun initViews(simpleDialog: SimpleDialog) {}

                    override fun initData(simpleDialog: SimpleDialog) {
                        // The lambda compares the tapped text with string resources to pick a
                        // page. Each page opens in NormalWebViewActivity, titled with the matching
                        // string.
                        val span = ClickSpan(
                            resources.getColor(R.color.c_FFFF333A),
                            Color.WHITE,
                            resources.getColor(R.color.c_FF398DEE)
                        ) { _: TextView?, clickText: CharSequence?, _: Float, _: Float ->
                            if (clickText == getString(R.string.service_items)) {
                                val url = YDUrl.Builder("https://c.youdao.com/dict/hardware/law/intelligent_learning_terms_service.html").build().toUrlString(true)
                                NormalWebViewActivity.startActivity(this@SplashActivity, NormalWebViewActivity::class.java, url, getString(R.string.service_items))
                            } else if (clickText == getString(R.string.privacy_policy_shadow)) {
                                val url = YDUrl.Builder("https://c.youdao.com/dict/hardware/law/smart_learning_privacy.html").build().toUrlString(true)
                                NormalWebViewActivity.startActivity(this@SplashActivity, NormalWebViewActivity::class.java, url, resources.getString(R.string.privacy_policy_shadow))
                            } else if (clickText == getString(R.string.third_part_sdk)) {
                                val url = YDUrl.Builder("https://c.youdao.com/dict/hardware/law/sdk-android.html").build().toUrlString(true)
                                NormalWebViewActivity.startActivity(this@SplashActivity, NormalWebViewActivity::class.java, url, resources.getString(R.string.third_part_sdk))
                            } else if (clickText == getString(R.string.privacy_policy_oversea)) {
                                val url = YDUrl.Builder("https://c.youdao.com/dict/hardware/law/smart_learning_privacy_en.html").build().toUrlString(true)
                                NormalWebViewActivity.startActivity(this@SplashActivity, NormalWebViewActivity::class.java, url, resources.getString(R.string.privacy_policy_oversea))
                            } else {
                                // Tapped text that matches none of the four strings falls through
                                // to this page. A newly marked phrase therefore needs its own
                                // branch, or it opens the child protection page.
                                val url = YDUrl.Builder("https://c.youdao.com/dict/hardware/law/children_protect.html").build().toUrlString(true)
                                NormalWebViewActivity.startActivity(this@SplashActivity, NormalWebViewActivity::class.java, url, resources.getString(R.string.child_info_protect))
                            }
                        }
                        // Only segments of user_disclaim marked with block type "c" get the
                        // clickable span; the rest stays plain text.
                        val spannable = RichText.Builder()
                            .addBlockTypeSpan(span, "c")
                            .build().parse(getString(R.string.user_disclaim))
                        val tvContent = simpleDialog.getView(R.id.tv_content) as TextView
                        tvContent.text = spannable
                    }

                    override fun initListeners(simpleDialog: SimpleDialog) {
                        val tvCancel = simpleDialog.getView<View>(R.id.tv_cancel)
                        tvCancel.setOnClickListener {
                            userDisclaimDialog!!.dismiss()
                            userDisclaimDialog = null
                            // Declining finishes without writing the flag, so the dialog appears
                            // again on the next launch.
                            finish()
                        }
                        val tvCommit = simpleDialog.getView<View>(R.id.tv_commit)
                        tvCommit.setOnClickListener {
                            userDisclaimDialog!!.dismiss()
                            userDisclaimDialog = null
                            // 更新隐私协议是否已同意的标记
                            Preference.defaultMMKV().putBoolean("showed_user_disclaim", false)
                            PreferenceUtil.putBoolean("showed_user_disclaim", false)

                            // Runs only after both flags are written, so this initialisation
                            // follows recorded consent.
                            NewArchHelper.initAfterPrivacyAgree()
                            jumpToMainActivity()
                        }
                    }

                }).build()
            userDisclaimDialog?.show()
        } else {
            // 启动开屏广告流程，延时加载广告
            binding.root.postDelayed({
                // The load is posted on the root view one second later. Its outcome returns as an
                // event code to initObserver.
                mSplashAdViewModel.loadSplashAd(application)
            }, 1000)
        }
    }

    override fun initObserver() {
        // Load failure, load timeout, video error and video completion all leave for the main
        // screen. AdClicked defers leaving until onResume.
        mSplashAdViewModel.mAdEventCodeObserver.observe(this) {
            when (it) {
                // 广告数据加载完毕，开始播放广告
                SplashViewModel.AdEventCodeCollection.AdLoaded -> playSplashAd()
                // 广告数据加载失败，跳转到主页面
                SplashViewModel.AdEventCodeCollection.AdLoadFailed -> jumpToMainActivity()
                // 广告数据加载超时，跳转到主页面
                SplashViewModel.AdEventCodeCollection.AdLoadTimeout -> jumpToMainActivity()
                // Image ads only get the buttons. The half area and logo stay as playSplashAd set
                // them.
                SplashViewModel.AdEventCodeCollection.ImageAdPlayStart -> {
                    // 图片广告开始播放，显示跳过、点击按钮
                    showSkipAndClickBtns()
                }
                // 视频广告开始播放，显示跳过、点击按钮及提示，隐藏半屏广告区域和广告 LOGO
                SplashViewModel.AdEventCodeCollection.VideoAdPlayStart -> {
                    showSkipAndClickBtns()
                    binding.adLoadedTip.visibility = View.VISIBLE
                    binding.halfAdArea.visibility = View.GONE
                    binding.adLogoArea.visibility = View.GONE
                }
                // 视频广告播放发生错误，跳转到主页面
                SplashViewModel.AdEventCodeCollection.VideoAdPlayError -> {
                    binding.adSkip.visibility = View.GONE
                    jumpToMainActivity()
                }
                // 视频广告播放成功，跳转到主页面
                SplashViewModel.AdEventCodeCollection.VideoAdPlayComplete -> {
                    jumpToMainActivity()
                }
                // 点击打开广告，准备跳转到对应的广告页面
                SplashViewModel.AdEventCodeCollection.AdClicked -> {
                    // Consumed in onResume, which leaves for the main screen when this activity
                    // comes back to the front after the click.
                    isActivityShowed = true
                    // 广告已经点击，不再倒计时跳转到主页面
                    mTimer?.cancel()
                }
            }
        }
    }

    private fun playSplashAd() {
        // With no ad held, nothing is attached and playback is not requested.
        val ydSplashAd = mSplashAdViewModel.getSplashAD() ?: return
        val ydSplashMediaView = YoudaoSplashMediaView(this)
        // Full-screen ads fill fullScreenAdArea and hide the half area and logo. Other ads go into
        // halfAdArea and keep the logo visible.
        if (ydSplashAd.isFullScreen) {
            binding.fullScreenAdArea.addView(ydSplashMediaView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            // 播放全屏广告需要隐藏底部的 “广告” LOGO
            binding.halfAdArea.visibility = View.GONE
            binding.adLogoArea.visibility = View.GONE
        } else {
            binding.halfAdArea.addView(ydSplashMediaView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Called only after the view is attached, because the view model is handed the view it
        // plays into.
        mSplashAdViewModel.playSplashAd(ydSplashMediaView)
    }

    private fun showSkipAndClickBtns() {
        // Needs the ad for showInterval, isFullScreen and its click response. With no ad, neither
        // button appears and no timer starts.
        val ydSplashAd = mSplashAdViewModel.getSplashAD() ?: return
        // 显示点击文案，设置点击后打开落地页的监听事件
        binding.adClick.visibility = View.VISIBLE
        binding.adClick.setOnClickListener {
            // The click is passed to the ad's native response rather than handled here.
            ydSplashAd.nativeResponse.handleClick(it)
        }
        binding.adClick.setText(R.string.splash_ad_click_text)

        val format = resources.getText(R.string.splash_ad_skip).toString()
        // 显示跳过文案，设置点击后跳过广告进入主页的监听事件
        binding.adSkip.visibility = View.VISIBLE
        binding.adSkip.setOnClickListener {
            mTimer?.cancel()
            jumpToMainActivity()
        }
        // Fills the splash_ad_skip format with showInterval, so the label is correct before the
        // first tick.
        binding.adSkip.text = String.format(format, ydSplashAd.showInterval)
        // 全屏广告时调整跳过按钮样式
        if (ydSplashAd.isFullScreen) {
            binding.adSkip.setTextColor(Color.WHITE)
            binding.adSkip.setBackgroundResource(R.drawable.bg_splash_ad_click_ripple)
        }
        // 倒计时，广告显示固定时间后自动跳转到主页
        mTimer = object : CountDownTimer((ydSplashAd.showInterval * 1000 + 200).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.adSkip.text = String.format(format, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                YLog.d("ad", "onFinish: ")
                // Set explicitly because the last tick shows 1.
                binding.adSkip.text = String.format(format, 0)
                jumpToMainActivity()
            }
        }.start()
    }

    private fun jumpToMainActivity() {
        // The only route to the main screen. It starts MainActivity, sets no enter animation and a
        // fast fade for this screen, then finishes.
        MainActivity.goToMain(this)
        // 设置开屏页面的退出动画
        overridePendingTransition(0, R.anim.out_alpha_fast)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops onTick from writing to binding and onFinish from jumping after destruction.
        mTimer?.cancel()
        mSplashAdViewModel.release()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so a later resume does not jump again.
        if (isActivityShowed) {
            isActivityShowed = false
            jumpToMainActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        // 关闭 Activity 时，若弹框仍展示则关闭弹框
        if (isFinishing && userDisclaimDialog != null && userDisclaimDialog!!.isShowing) {
            userDisclaimDialog!!.dismiss()
            userDisclaimDialog = null
        }
    }

    /**
     * Shared state: set in showSkipAndClickBtns, and cancelled on skip, on ad click and in
     * onDestroy. It stays null until an ad starts playing, hence the safe calls.
     */
    private var mTimer: CountDownTimer? = null
}
