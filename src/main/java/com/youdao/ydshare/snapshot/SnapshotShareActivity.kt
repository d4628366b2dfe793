/*
 * Hosts a full-screen snapshot share page that a caller opens through startActivityForResult,
 * passing a SnapshotShareConfig parceled into the intent. onInitControls reads that config back,
 * builds the configured SnapshotShareUILayout subclass by reflection, and adds it to the custom UI
 * container. It also hands the layout and the share items to the snapshot container, which routes
 * each item click to that item's own handler together with a bitmap and a source string. Activity
 * results go to UMShareAPI, while finish and onDestroy pass lifecycle signals on to the container.
 * If the intent carries no config, the page closes at once.
 */
package com.youdao.ydshare.snapshot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.umeng.socialize.UMShareAPI
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.ydshare.databinding.ActivitySnapshotShareBinding

class SnapshotShareActivity : DictToolBarActivity<ActivitySnapshotShareBinding>() {

    companion object {
        const val SHARE_REQUEST_CODE = 1008
        const val SHARE_SNAPSHOT_CONFIG = "share_snapshot_config"

        @JvmStatic
        fun startActivityForResult(activity: Activity, snapshotShareConfig: SnapshotShareConfig) {
            // The fade transition is applied right after starting, so it replaces the default open
            // animation.
            activity.startActivityForResult(createStartIntent(activity, snapshotShareConfig), SHARE_REQUEST_CODE)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        @JvmStatic
        private fun createStartIntent(activity: Activity, snapshotShareConfig: SnapshotShareConfig): Intent {
            return Intent(activity, SnapshotShareActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(SHARE_SNAPSHOT_CONFIG, snapshotShareConfig)
                }
                putExtras(bundle)
            }
        }
    }

    class SaveFailException(message: String) : Exception(message)

    var snapshotShareConfig: SnapshotShareConfig? = null

    var statusBarHeight: Int = 0
        private set

    override fun setupToolbar(toolbar: Toolbar?) {
        setStatusBar()
        // Below API 19 the height stays 0. onInitControls reads this value as top padding, so it
        // relies on setupToolbar having run first.
        statusBarHeight = if (Build.VERSION.SDK_INT < 19) 0 else StatusBarUtil.getStatusBarHeight(this)
    }


    override fun needCheckOrientation(): Boolean = false

    override fun onInit() {
        super.onInit()
    }

    override fun onInitControls() {
        super.onInitControls()
        binding.snapshotContainer.setPadding(0, statusBarHeight,0,0)
        snapshotShareConfig = intent?.getParcelableExtra<SnapshotShareConfig>(SHARE_SNAPSHOT_CONFIG)?.apply {
            // The configured class must declare a public constructor taking exactly (Map,
            // Context), as SnapshotShareUILayout does. Without one, getConstructor throws
            // NoSuchMethodException.
            val view = snapshotShareUILayoutClass.getConstructor(Map::class.java, Context::class.java).newInstance(
                extraParameters, this@SnapshotShareActivity)
            binding.snapshotContainer.bindShareData(view, supportedShareItems) {
                item, bitmap, source ->
                onMenuItemClick(item, bitmap, source)
            }
            binding.rlSnapshotCustomUiContainer.addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        }

        // A null intent or a missing extra leaves the config null, and the page closes without
        // showing anything.
        if (snapshotShareConfig == null) {
            finish()
        }
    }

    private fun setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the UMeng share SDK receive results from the apps it launched for
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun onMenuItemClick(item: ShareItem, bitmap: Bitmap, source: String) {
        item.shareItemClickHandler(this, item, bitmap, source)
    }

    override fun finish() {
        super.finish()
        binding.snapshotContainer.onFinish()
        // Called after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.snapshotContainer.onDestroy()
        // Releases the share API's hold on this activity once the page is gone.
        UMShareAPI.get(this).release()
    }

    override fun getLayoutBinding() = ActivitySnapshotShareBinding.inflate(layoutInflater)
}
