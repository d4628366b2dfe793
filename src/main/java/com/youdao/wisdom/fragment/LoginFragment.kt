/*
 * Shows the not-logged-in screen. A help button opens a guide web page, a login button starts
 * login when no user is logged in, and a carousel of up to six banners replaces the logo when
 * banner data arrives. initObserver wires the clicks, subscribes to the view model's login banner
 * data and then requests it. The first result builds the carousel and later results only swap its
 * data. Each banner seen is reported as a view statistic with a 1-based location, and each click
 * is reported and dispatched as a deep link. The carousel's autoplay follows the fragment's resume
 * and pause, and it is released when the view is destroyed.
 */
package com.youdao.wisdom.fragment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.MainActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ActivityMainNoLoginLogoBinding
import com.youdao.wisdom.deeplink.DeepLinkWisdom
import com.youdao.wisdom.services.bean.BannerBean
import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.viewmodel.HomeViewModel
import com.youdao.wisdombase.base.Preference
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class LoginFragment : MvvmFragment<ActivityMainNoLoginLogoBinding>() {

    private val TAG = "LoginFragment"

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * Cap on the banners handed to the carousel: a result of 9 entries shows only the first 6.
     */
    private val MAX_BANNER_IMAGE_COUNT = 6

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityMainNoLoginLogoBinding {
        return ActivityMainNoLoginLogoBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        binding.tvAppHelpBt.setOnClickListener {
            //帮助跳转
            val url = Preference.defaultMMKV().decodeString("app_guide_server_url")
            NormalWebViewActivity.startActivity(
                activity, NormalWebViewActivity::class.java, url,
                getString(R.string.guide_app_use)
            )
        }
        binding.cvLoginBt.setOnClickListener {
            if (!AppContext.user().isLogin) {
                AppContext.user().login(activity)
            }
        }

        homeViewModel.loginBanner.observe(this) { bannerResult: BannerDataResult ->
            YdLog.d(TAG, "banners result ${bannerResult.data}")
            // An empty result hides the carousel, its divider and its indicator, and shows the
            // logo instead.
            if (bannerResult == null || bannerResult.data.isEmpty()) {
                hideGuideBanner()
                binding.ivWisdomLogo.visibility = View.VISIBLE
                return@observe
            }
            val bannerImageUrls = if (bannerResult.data.size > MAX_BANNER_IMAGE_COUNT) {
                bannerResult.data.subList(0, MAX_BANNER_IMAGE_COUNT)
            } else {
                bannerResult.data
            }

            showGuideBanner()

            // Runs after showGuideBanner has made the indicator visible, so a single banner ends
            // with no indicator; reversing the order would show it again.
            if (bannerImageUrls.size == 1) {
                binding.bannerIndicator.visibility = View.GONE
            }

            // Reports the first page as viewed on every result; later pages are reported by
            // onPageSelected.
            bannerViewReport(0)
            // The adapter and its listeners are created only once. Later results reuse the adapter
            // through setDatas, so the listeners are not registered again.
            if (binding.loginGuideBanner.adapter == null) {
                initNoLoginBanner(bannerImageUrls)
            } else {
                (binding.loginGuideBanner.adapter as BannerImageAdapter<BannerBean>).setDatas(
                    bannerImageUrls
                )
            }
        }
        homeViewModel.requestBannerData(homeViewModel.REQUEST_LOGIN_PAGE_BANNER_DATA_CODE)
    }

    /**
     * 初始化banner
     */
    private fun initNoLoginBanner(bannerImageUrls: List<BannerBean>) {
        binding.loginGuideBanner
            .setAdapter(object : BannerImageAdapter<BannerBean>(bannerImageUrls) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: BannerBean?,
                    position: Int,
                    size: Int
                ) {
                    // Skips binding when the fragment has no activity, because Glide is bound to
                    // the host activity, which is cast to MainActivity.
                    activity ?: return
                    Glide.with(activity as MainActivity).load(data?.imageUrl)
                        .placeholder(R.drawable.ic_no_login_banner_placeholder)
                        .into(holder!!.imageView)
                }
            })
            .setIndicator(binding.bannerIndicator, false)
            .setOnBannerListener(OnBannerListener<BannerBean> { bean, position ->
                YLog.d("banner", bean.imageUrl)
                // The click location is 1-based, so the banner at position 2 is reported as "3".
                AppContext.doActionStatistics(
                    arrayOf("location", (position + 1).toString()),
                    "onboarding_page_banner_click"
                )
                // The banner's link URL becomes the data of an otherwise empty intent, which
                // DeepLinkWisdom then routes.
                val intent = Intent().apply {
                    data = Uri.parse(bean.link.linkUrl)
                }
                DeepLinkWisdom.dispatch(context, intent)
            })
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    bannerViewReport(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        binding.loginGuideBanner.start()
    }

    private fun hideGuideBanner() {
        binding.loginGuideBanner.visibility = View.GONE
        binding.vCutLine.visibility = View.GONE
        binding.bannerIndicator.visibility = View.GONE
    }

    private fun showGuideBanner() {
        binding.loginGuideBanner.visibility = View.VISIBLE
        binding.vCutLine.visibility = View.VISIBLE
        binding.bannerIndicator.visibility = View.VISIBLE
        binding.ivWisdomLogo.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        binding.loginGuideBanner.start()
        // With one banner no page change ever fires, so each resume counts as a fresh view of
        // position 0. Before any adapter exists, the safe call yields null and nothing is
        // reported.
        if (binding.loginGuideBanner.adapter?.realCount == 1) {
            bannerViewReport(0)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.loginGuideBanner.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.loginGuideBanner.destroy()
    }

    /**
     * Reports a view statistic for the given page, using the same 1-based location as the click
     * event, so page 0 becomes "1".
     */
    private fun bannerViewReport(position: Int) {
        AppContext.doShowStatistics(
            arrayOf("location", (position + 1).toString()),
            "onboarding_page_banner_view"
        )
    }
}
