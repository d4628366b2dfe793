/*
 * Shows a share panel as a paged grid of share targets and passes the chosen target to the UMeng
 * share SDK through UMShareWrapper. Callers put the share data in the static
 * UMShareWrapper.shareData field before the activity starts. onInitControls copies that field into
 * shareData, and onDestroy clears it. Tapping a target first asks for storage permissions.
 * shareInternal then checks that the target app is installed and picks the share call by share
 * type. The result, error and cancel callbacks pass the event on to the caller's listener and then
 * close the activity.
 */
package com.youdao.ydshare.umshare

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youdao.apisupport.IPermissions
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.ydshare.R
import com.youdao.ydshare.SHARE_TYPE
import com.youdao.ydshare.UMShareConfig
import com.youdao.ydshare.UMShareWrapper
import com.youdao.ydshare.UMSharedData
import com.youdao.ydshare.adapter.SharePageAdapter
import com.youdao.ydshare.databinding.ActivityUmShareBinding
import com.youdao.ydshare.snapshot.DictToolBarActivity
import com.youdao.ydshare.widget.SimpleDialog

class UMShareActivity : DictToolBarActivity<ActivityUmShareBinding>() {

    companion object {

        /**
         * 分享
         * @param context Context
         * @param data UMSharedData 分享数据
         */
        fun startShare(context: Context, data: UMSharedData) {
            // The data travels in a static field, not in the Intent, so it must be set before the
            // activity starts. The activity reads it in onInitControls and clears it in onDestroy.
            UMShareWrapper.shareData = data
            val intent = Intent(context, UMShareActivity::class.java)
            context.startActivity(intent)
            if (context is Activity) {
                // The fade-in is applied only when the caller is an Activity, because
                // overridePendingTransition exists only on Activity.
                context.overridePendingTransition(R.anim.fade_enter, 0)
            }
        }

        /**
         * Stores the data in the same static field as startShare. The caller must launch the
         * returned Intent itself, and no enter transition is applied.
         */
        fun getShareIntent(context: Context, data: UMSharedData): Intent {
            UMShareWrapper.shareData = data
            val intent = Intent(context, UMShareActivity::class.java)
            return intent
        }
    }


    /**
     * A snapshot of the static share data, taken in onInitControls. Until then it is null, so
     * every safe call on it does nothing.
     */
    private var shareData: UMSharedData? = null
    /**
     * Passed to every UMShareWrapper share call. Each callback first passes the event on to the
     * listener inside the share data.
     */
    private val defaultShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            shareData?.shareListener?.onStart(p0)
            // Reports points with the Intent that launched this activity. The page stays open
            // until a result, error or cancel arrives.
            AppContext.extension().pointsReporter.reportPoints(intent)
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            shareData?.shareListener?.onResult(p0)
            // A finished share, an error or a cancel each close the page after the caller's
            // listener has been told.
            finish()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            shareData?.shareListener?.onError(p0, p1)
            finish()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            shareData?.shareListener?.onCancel(p0)
            finish()
        }

    }

    private var permissionDialog: SimpleDialog? = null

    /**
     * The fallback share targets used when UMShareConfig returns no list: WeChat, WeChat Moments,
     * QQ and More, in that order. Because this is a field initializer, the labels are read from
     * the application context when the activity object is built.
     */
    private val defaultMediaList = arrayListOf(
        UMShareItem(
            AppContext.context().getString(R.string.um_share_wx_title),
            R.drawable.ydshare_ic_share_wx,
            SHARE_MEDIA.WEIXIN
        ),
        UMShareItem(
            AppContext.context().getString(R.string.um_share_wx_circle_title),
            R.drawable.ydshare_ic_share_wx_circle,
            SHARE_MEDIA.WEIXIN_CIRCLE
        ),
        UMShareItem(
            AppContext.context().getString(R.string.um_share_qq_title),
            R.drawable.ydshare_ic_share_qq,
            SHARE_MEDIA.QQ
        ),
        UMShareItem(
            AppContext.context().getString(R.string.um_share_more),
            R.drawable.ydshare_ic_share_more,
            SHARE_MEDIA.MORE
        )
    )

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK and detaches the caller's listener. It then clears the static data so
        // that a later launch cannot pick up stale content.
        UMShareAPI.get(this).release()
        UMShareWrapper.shareData?.shareListener = null
        UMShareWrapper.shareData = null
        permissionDialog = null
    }

    override fun getLayoutBinding(): ActivityUmShareBinding {
        return ActivityUmShareBinding.inflate(layoutInflater)
    }


    override fun needCheckOrientation(): Boolean {
        return false
    }

    private fun showPermissionDialog() {
        // Closes any dialog still on screen before the reference is replaced, so at most one
        // permission dialog is visible.
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        permissionDialog = SimpleDialog.Builder(this)
            .setContentView(R.layout.dialog_permission_storage)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                }

                override fun initData(simpleDialog: SimpleDialog) {
                }

                override fun initListeners(simpleDialog: SimpleDialog) {
                    val cancelView = simpleDialog.findViewById<View>(R.id.share_permission_dialog_cancel)
                    cancelView.setOnClickListener {
                        // Cancel closes the whole share page, not just the dialog.
                        finish()
                    }
                    val settingVie = simpleDialog.findViewById<View>(R.id.share_permission_dialog_setting)
                    settingVie.setOnClickListener {
                        // Opens this app's system settings page so the user can grant storage
                        // access. The share panel stays open behind it.
                        PermissionUtil.gotoAppDetailSetting(this@UMShareActivity, packageName)
                        simpleDialog.dismiss()
                    }
                }
            }).style(R.style.SimpleDialog)
            .setPreContentSize(false)
            .windowWidth(Int.MAX_VALUE)
            .cancelable(false)
            .cancelOnTouchout(false)
            .setGravity(Gravity.CENTER)
            .build()
        permissionDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the UMeng SDK, which delivers the share outcome for
        // targets it launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 24 and later, reflection sets the decor view's semi-transparent status bar colour
        // to transparent. Any failure, such as a missing hidden field, is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val clazz = Class.forName("com.android.internal.policy.DecorView")
                val field = clazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(window.decorView, Color.TRANSPARENT) //改为透明
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Clearing this flag stops the window from drawing its own system bar backgrounds.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
    }

    private fun shareInternal(shareMedia: SHARE_MEDIA) {
        //检测是否终端是否安装app
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> {
                if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
                    ToastUtils.show(this, getString(R.string.wx_not_install))
                    return
                }
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
                    ToastUtils.show(this, getString(R.string.wx_not_install))
                    return
                }
            }
            SHARE_MEDIA.QQ -> {
                if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
                    ToastUtils.show(this, getString(R.string.qq_not_install))
                    return
                }
            }
            else -> {
            }
        }

        // An image share needs an image, and web and video shares need a url. If that field is
        // null, or the type matches none of these, nothing is shared and the panel stays open.
        when (shareData?.sharedType) {
            SHARE_TYPE.IMAGE -> {
                shareData?.image?.let {
                    UMShareWrapper.shareImageLocalRes(this, shareMedia, it, shareData?.thumb, defaultShareListener)
                }
            }
            SHARE_TYPE.WEB -> {
                shareData?.url?.let {
                    // shareData cannot be null inside this block because url was just read from
                    // it. The title and description come from notEmptyTitle and notEmptyDescribe.
                    UMShareWrapper.shareUrl(
                        this,
                        shareMedia,
                        it,
                        shareData!!.notEmptyTitle,
                        shareData?.thumb,
                        shareData!!.notEmptyDescribe,
                        defaultShareListener
                    )
                }
            }
            SHARE_TYPE.VIDEO -> {
                shareData?.url?.let {
                    UMShareWrapper.shareVideo(
                        this,
                        shareMedia,
                        it,
                        shareData!!.notEmptyTitle,
                        shareData?.thumb,
                        shareData!!.notEmptyDescribe,
                        defaultShareListener
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun onInitControls() {
        super.onInitControls()
        shareData = UMShareWrapper.shareData
        binding.run {
            shareContainer.visibility = View.VISIBLE
            shareCancel.setOnClickListener {
                finish()
            }

            // Tapping the dimmed area outside the panel closes the activity, just like the cancel
            // button.
            touchOutside.setOnClickListener {
                finish()
            }
        }
        binding.run {
            viewPager.let {

                // A configured item list takes priority. defaultMediaList is used only when this
                // returns null.
                val shareConfig = UMShareConfig.getConfigShareItemList()

                val pageAdapter = SharePageAdapter(
                    shareConfig ?: defaultMediaList,
                    layoutResId = R.layout.layout_share_page
                )
                // Every tap on a target first checks read and write external storage permissions,
                // with request code 0. Only onGranted goes on to share.
                pageAdapter.itemClickListener = { shareMedia ->
                    PermissionUtil.checkPermissionGranted(
                        AppContext.context(),
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        0,
                        object : IPermissions.OnPermissionCallback {
                            override fun onGranted(permissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                                shareInternal(shareMedia)
                            }

                            override fun onDenyTemp(permissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                                // A temporary denial shows a toast and closes the page. A
                                // permanent denial keeps the page open and shows the settings
                                // dialog.
                                ToastUtils.show(this@UMShareActivity, "该功能需要读写外部存储权限")
                                finish()
                            }

                            override fun onDenyPermanent(permissionContext: IPermissions.IPermissionContext, requestCode: Int) {
                                showPermissionDialog()
                            }
                        }
                    )
                }
                it.adapter = pageAdapter
                // Keeps up to two pages on each side of the current page alive.
                viewPager.offscreenPageLimit = 2
            }
        }
    }
}
