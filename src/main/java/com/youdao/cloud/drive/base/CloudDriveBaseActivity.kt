/*
 * Base screen that gets its view binding from the subclass's bind(), sets it as content, and draws
 * under a transparent status bar with dark icons. It also offers two centred dialogs: a
 * single-button storage notice, and a mobile-data prompt. Confirming that prompt stores the
 * allow-mobile-data and pause-all flags in default MMKV, then calls the caller's Callback.
 * isUseMobileTraffic lets subclasses decide when to show the prompt.
 */
package com.youdao.cloud.drive.base

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog

abstract class CloudDriveBaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Built lazily with no locking, so it must be read on the main thread; the JvmName keeps the
     * property getter from clashing with getBinding() on the JVM.
     */
    @get:JvmName("binding")
    val binding by lazy(LazyThreadSafetyMode.NONE) { bind() }

    fun getBinding(): T = binding
    private var mobileTrafficDialog: CloudDriveCenterDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access of binding happens here and calls bind(), so bind() must not depend on
        // anything a subclass sets after super.onCreate.
        setContentView(binding.root)
        initSystemUI()
    }

    private fun initSystemUI() {
        StatusBarUtil.setStatusBarLightMode(this, true)
        StatusBarUtil.setColor(this, Color.TRANSPARENT)
        // OR keeps the flags already set; LAYOUT_FULLSCREEN lets content extend under the status
        // bar, and LAYOUT_STABLE keeps the insets fixed when bars change.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun initSystemUINew() {
        StatusBarUtil.setStatusBarLightMode(this, true)
        StatusBarUtil.setColor(this, Color.TRANSPARENT)
        ViewCompat.getWindowInsetsController(binding.root)?.apply {
            show(WindowInsetsCompat.Type.statusBars())
            show(WindowInsetsCompat.Type.navigationBars())
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    protected fun showMemoryDialog() {
        // Committing a dialog fragment on a finishing or destroyed activity can fail, so the call
        // returns without showing anything.
        if (isFinishing || isDestroyed) return
        val fragment = CloudDriveCenterDialog.newInstance()
        fragment.setTitle(AppContext.context().getString(R.string.cloud_drive_desk_size_tip_title))
        fragment.setContent(AppContext.context().getString(R.string.cloud_drive_desk_size_content))
        // With an empty cancel text and single-button mode, only the confirm button is offered.
        fragment.setCancelText("")
        fragment.setConfirmText(AppContext.context()
            .getString(R.string.cloud_drive_desk_size_confirm))
        fragment.setShowSingleButton(true)
        fragment.bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
            override fun onConfirm() {

            }

            override fun onCancel() {

            }

        })
        fragment.show(supportFragmentManager)
    }

    protected fun showMobileTrafficDialog(callback: Callback) {
        if (isFinishing || isDestroyed) return
        // Any earlier prompt is dismissed, so the field always refers to the one now showing.
        this.mobileTrafficDialog?.dismiss()
        this.mobileTrafficDialog = CloudDriveCenterDialog()
        this.mobileTrafficDialog?.apply {
            setTitle(AppContext.context().getString(R.string.cloud_drive_download_tip_title))
            setContent(AppContext.context().getString(R.string.cloud_drive_download_tip_content))
            setCancelText(AppContext.context()
                .getString(R.string.cloud_drive_download_tip_cancel))
            setConfirmText(AppContext.context()
                .getString(R.string.cloud_drive_download_tip_confirm))

            bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
                override fun onConfirm() {
                    // Confirming persists consent to use mobile data and clears the pause-all flag
                    // before the callback runs; cancelling writes nothing and does not call the
                    // callback.
                    MMKV.defaultMMKV()?.encode("global_mobile_traffic_key", true)
                    MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
                    callback.confirm()
                }

                override fun onCancel() {

                }
            })
            show(supportFragmentManager)
        }
    }

    protected abstract fun bind(): T

    /**
     * True only when a network is up and it is not Wi-Fi; e.g. cellular only gives true, and
     * offline gives false.
     */
    protected fun isUseMobileTraffic() = NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isConnectWifi(this)

    interface Callback {
        fun confirm()
    }
}
