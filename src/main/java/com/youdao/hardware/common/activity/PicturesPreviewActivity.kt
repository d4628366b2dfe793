/*
 * Full-screen pager that previews a list of image URLs, starting at a chosen position. The start
 * method passes the list and the index through the intent. initView reads them, gives the list to
 * PicturesPreviewPresenter, asks it to build its adapter and attaches that adapter to the
 * ViewPager. setList and initAdapter run before getAdapter is read, and the current item is set
 * only after the adapter is attached.
 */
package com.youdao.hardware.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import com.youdao.aladdin.common.R
import com.youdao.aladdin.common.databinding.HwActivityPicturesPreviewBinding
import com.youdao.hardware.common.presenter.PicturesPreviewPresenter
import com.youdao.hardware.common.view.PicturesPreviewView
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.appbase.utils.StatusBarUtil

class PicturesPreviewActivity : MvpActivity<HwActivityPicturesPreviewBinding, PicturesPreviewPresenter>(),
    PicturesPreviewView {

    private var urlList: ArrayList<String>? = null
    private var position : Int = 0

    private fun setStatusBarColor() {
        // Status bar coloring needs API 21 or later, so below that the system bar is left as it
        // is; light status-bar mode is switched off for the chosen color.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.color_neutral_g120)
            StatusBarUtil.setSystemStatusBarLightMode(this, false)
        }
    }

    override fun initView() {
        super.initView()
        setStatusBarColor()
        urlList = intent.getStringArrayListExtra(PICTURE_URL)
        position = intent.getIntExtra(POSITION,0)
        // With no list extra the presenter is not given a list, but initAdapter and getAdapter
        // still run.
        urlList?.let { mvpPresenter.setList(it) }
        mvpPresenter.initAdapter()
        binding.viewPagerImage.adapter = mvpPresenter.getAdapter()
        // Two pages on each side of the current one stay attached, so swiping to a neighbour does
        // not rebuild it.
        binding.viewPagerImage.offscreenPageLimit = 2
        urlList?.let {
            // An out-of-range index is ignored and the pager stays on its first page; for example,
            // position 5 with 3 URLs leaves item 0 showing.
            if (position < it.size){
                binding.viewPagerImage.currentItem = position
            }
        }
        //手动调用刷新
        mvpPresenter.getAdapter()?.notifyDataSetChanged()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): PicturesPreviewPresenter {
        return PicturesPreviewPresenter(this)
    }

    override fun bind(): HwActivityPicturesPreviewBinding {
        return HwActivityPicturesPreviewBinding.inflate(layoutInflater)
    }

    companion object {
        private const val PICTURE_URL = "urlList"
        private const val POSITION = "position"
        @JvmStatic
        fun start(context: Context, urlList: ArrayList<String>,position :Int) {
            Intent(context, PicturesPreviewActivity::class.java).also {
                if (context !is Activity) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra(PICTURE_URL, urlList)
                it.putExtra(POSITION,position)
                context.startActivity(it)
            }
        }
    }
}
