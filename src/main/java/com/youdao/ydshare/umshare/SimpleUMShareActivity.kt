/*
 * Shows a share sheet whose share targets sit in a pager; callers put UMSharedData into the static
 * UMShareWrapper.shareData before launching it, and initViews copies that data into the activity.
 * Tapping a target either hands control to a subclass through onShareClick when there is no data,
 * or goes through a storage permission check and then calls the UMShareWrapper method that matches
 * the data's share type. A forwarding listener passes share callbacks on to the data's own
 * listener and closes the sheet. onDestroy clears the static data and releases UMShareAPI.
 * Subclasses customise the sheet through onCreateContentView and the init hooks, which onCreate
 * calls in a fixed order.
 */
package com.youdao.ydshare.umshare

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youdao.apisupport.IPermissions
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.ydshare.R
import com.youdao.ydshare.SHARE_TYPE
import com.youdao.ydshare.UMShareConfig
import com.youdao.ydshare.UMShareWrapper
import com.youdao.ydshare.UMSharedData
import com.youdao.ydshare.adapter.SharePageAdapter
import com.youdao.ydshare.databinding.ActivitySimpleUmShareBinding
import com.youdao.ydshare.widget.SimpleDialog

open class SimpleUMShareActivity : BpWisdomActivity() {

    companion object {

        /**
         * 启动分享页
         * context 用于启动Activity
         * data 分享的内容
         * */
        fun startShare(context: Context, data: UMSharedData) {
            // This must be set before startActivity, because the new activity reads the data back
            // from this static field in initViews rather than from Intent extras.
            UMShareWrapper.shareData = data
            context.startActivity(Intent(context, SimpleUMShareActivity::class.java))
            // A fade-in can only be applied when the context is an Activity; with any other
            // context the default transition is used.
            if (context is Activity) {
                // 分享页淡入动画
                context.overridePendingTransition(R.anim.fade_enter, 0)
            }
        }

        /**
         * 设置分享数据并返回分享页的 Intent
         * context 用于创建Intent
         * data 分享的内容
         * */
        fun getShareIntent(context: Context, data: UMSharedData): Intent {
            // Stores the data immediately, so the caller must launch the returned Intent before
            // any other share call overwrites UMShareWrapper.shareData.
            UMShareWrapper.shareData = data
            return Intent(context, SimpleUMShareActivity::class.java)
        }
    }

    /**
     * Holds four targets (WeChat, WeChat moments, QQ, more) and is used only when
     * UMShareConfig.getConfigShareItemList() returns null; the labels are resolved from AppContext
     * when the activity is constructed.
     */
    private val defaultMediaList: ArrayList<UMShareItem> =
        arrayListOf(
            UMShareItem(
                AppContext.context().getString(R.string.um_share_wx_title),
                R.drawable.ydshare_ic_share_wx, SHARE_MEDIA.WEIXIN
            ),
            UMShareItem(
                AppContext.context().getString(R.string.um_share_wx_circle_title),
                R.drawable.ydshare_ic_share_wx_circle, SHARE_MEDIA.WEIXIN_CIRCLE
            ),
            UMShareItem(
                AppContext.context().getString(R.string.um_share_qq_title),
                R.drawable.ydshare_ic_share_qq, SHARE_MEDIA.QQ
            ),
            UMShareItem(
                AppContext.context().getString(R.string.um_share_more),
                R.drawable.ydshare_ic_share_more, SHARE_MEDIA.MORE
            )
        )

    /**
     * Assigned first in onCreate, so every init hook and subclass override can use it; any access
     * before that throws.
     */
    protected lateinit var binding: ActivitySimpleUmShareBinding

    /**
     * Holds at most one dialog; each permanent denial replaces it.
     */
    private var permissionDialog: SimpleDialog? = null

    /**
     * Forwards each callback to the data's own listener. Result, error and cancel then close the
     * sheet, while onStart only reports points for the launching intent.
     */
    private val defaultShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            if (shareData?.shareListener != null) {
                shareData?.shareListener?.onStart(p0)
            }
            AppContext.extension().pointsReporter.reportPoints(intent)
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            if (shareData?.shareListener != null) {
                shareData?.shareListener?.onResult(p0)
            }
            finish()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            if (shareData?.shareListener != null) {
                shareData?.shareListener?.onError(p0, p1)
            }
            finish()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            if (shareData?.shareListener != null) {
                shareData?.shareListener?.onCancel(p0)
            }
            finish()
        }
    }

    /**
     * Stays null until initViews copies the static data, or until a subclass passes data through
     * share(_shareData, shareMedia).
     */
    protected var shareData: UMSharedData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and the content view must exist before the hooks below run, since initViews
        // uses binding directly.
        binding = ActivitySimpleUmShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A subclass view replaces everything in flContentContainer and fills it, because -1 is
        // MATCH_PARENT.
        onCreateContentView()?.also {
            binding.flContentContainer.removeAllViews()
            binding.flContentContainer.addView(it, ViewGroup.LayoutParams(-1, -1))
        }
        // The hooks run in this order: views, observers, data, then listeners.
        initViews()
        initObservers()
        initData()
        initListeners()
    }

    protected open fun onCreateContentView(): View? = null

    protected open fun initViews() {
        // This is null when the activity was started without startShare or getShareIntent; in that
        // case taps go to onShareClick.
        shareData = UMShareWrapper.shareData
        binding.shareContainer.visibility = View.VISIBLE
        binding.shareCancel.setOnClickListener {
            finish()
        }
        binding.touchOutside.setOnClickListener {
            finish()
        }
        val viewPager = binding.viewPager
        viewPager.adapter = SharePageAdapter(
            UMShareConfig.getConfigShareItemList() ?: defaultMediaList,
            layoutResId = R.layout.layout_share_page
        ).let {
            // With no data, the subclass decides what to do in onShareClick, and it can still
            // share through share(_shareData, shareMedia); otherwise the tap shares the existing
            // data.
            it.itemClickListener = { shareMedia ->
                if (shareData == null) {
                    onShareClick(shareMedia)
                } else {
                    share(shareMedia)
                }
            }
            it
        }
        // Keeps two pages on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 2
    }

    protected open fun initObservers() {

    }

    protected open fun initData() {

    }

    protected open fun initListeners() {

    }

    /**
     * Does nothing by default; it is reached only when shareData is null at tap time.
     */
    protected open fun onShareClick(shareMedia: SHARE_MEDIA) {

    }

    /**
     * Stores the given data first, so shareInternal and the forwarding listener both read this
     * data.
     */
    protected fun share(_shareData: UMSharedData, shareMedia: SHARE_MEDIA) {
        shareData = _shareData
        share(shareMedia)
    }

    /**
     * Checks both storage permissions with request code 0. Only a grant continues to
     * shareInternal; a temporary denial shows a toast and closes the sheet, and a permanent denial
     * shows the settings dialog.
     */
    private fun share(shareMedia: SHARE_MEDIA) {
        PermissionUtil.checkPermissionGranted(
            AppContext.context(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            0,
            object : IPermissions.OnPermissionCallback {

                override fun onGranted(iPermissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                    shareInternal(shareMedia)
                }

                override fun onDenyTemp(iPermissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                    ToastUtils.show(this@SimpleUMShareActivity, "该功能需要读写外部存储权限")
                    finish()
                }

                override fun onDenyPermanent(iPermissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                    showPermissionDialog()
                }

            }
        )
    }

    /**
     * Clearing the static data and its listener stops a later launch from seeing data left over
     * from this share.
     */
    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
        UMShareWrapper.shareData?.shareListener = null
        UMShareWrapper.shareData = null
        permissionDialog = null
    }

    private fun showPermissionDialog() {
        // Dismisses a dialog that is still showing before a new one replaces the reference.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
        // The dialog cannot be cancelled or dismissed by touching outside it, so the user must
        // choose. Cancel closes the activity, while setting opens the app's detail settings and
        // dismisses only the dialog.
        permissionDialog = SimpleDialog.Builder(this)
            .setContentView(R.layout.dialog_permission_storage)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {

                }

                override fun initData(simpleDialog: SimpleDialog) {

                }

                override fun initListeners(simpleDialog: SimpleDialog) {
                    simpleDialog.findViewById<View>(R.id.share_permission_dialog_cancel)
                        .setOnClickListener { finish() }
                    simpleDialog.findViewById<View>(R.id.share_permission_dialog_setting)
                        .setOnClickListener {
                            PermissionUtil.gotoAppDetailSetting(
                                this@SimpleUMShareActivity,
                                packageName
                            )
                            simpleDialog.dismiss()
                        }
                }
            })
            .style(R.style.SimpleDialog)
            .setPreContentSize(false)
            .windowWidth(Int.MAX_VALUE)
            .cancelable(false)
            .cancelOnTouchout(false)
            .setGravity(Gravity.CENTER)
            .build()
        permissionDialog?.show()
    }

    /**
     * Passes every activity result on to UMShareAPI as well, so the share SDK sees results from
     * screens it launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun shareInternal(shareMedia: SHARE_MEDIA) {
        // WeChat, WeChat moments and QQ need their client installed; if it is missing, a toast is
        // shown and the method returns, and the sheet stays open. Other targets such as MORE skip
        // this check.
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                if (!UMShareAPI.get(this)
                        .isInstall(this, shareMedia)
                ) {
                    ToastUtils.show(
                        this@SimpleUMShareActivity,
                        getString(R.string.wx_not_install)
                    )
                    return
                }
            }

            SHARE_MEDIA.QQ -> {
                if (!UMShareAPI.get(this)
                        .isInstall(this, shareMedia)
                ) {
                    ToastUtils.show(
                        this@SimpleUMShareActivity,
                        getString(R.string.qq_not_install)
                    )
                    return
                }
            }

            else -> {}
        }
        // If the data is null, has an unknown type, or lacks the image or url its type needs,
        // nothing is shared, no listener fires and the sheet stays open.
        when (shareData?.sharedType) {
            // Inside apply, this is the image; thumb may be null and is passed through unchanged.
            SHARE_TYPE.IMAGE -> shareData?.image?.apply {
                UMShareWrapper.shareImageLocalRes(
                    this@SimpleUMShareActivity,
                    shareMedia,
                    this,
                    shareData?.thumb,
                    defaultShareListener
                )
            }

            // A non-null url here means shareData was non-null when it was read; notEmptyTitle and
            // notEmptyDescribe supply the title and description.
            SHARE_TYPE.WEB -> shareData?.url?.apply {
                UMShareWrapper.shareUrl(
                    this@SimpleUMShareActivity, shareMedia, this,
                    shareData!!.notEmptyTitle, shareData?.thumb, shareData!!.notEmptyDescribe, defaultShareListener
                )
            }

            // Uses the same arguments as the web branch, but the url is shared as a video.
            SHARE_TYPE.VIDEO -> shareData?.url?.apply {
                UMShareWrapper.shareVideo(
                    this@SimpleUMShareActivity, shareMedia, this,
                    shareData!!.notEmptyTitle, shareData?.thumb, shareData!!.notEmptyDescribe, defaultShareListener
                )
            }

            else -> {}
        }
    }

}
