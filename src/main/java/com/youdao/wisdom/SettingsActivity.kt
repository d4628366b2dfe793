/*
 * Builds the settings screen from WisdomNormalActivity's hooks: the base class supplies the title
 * bar from getPageTitle and inflates the layout named by getMainContentViewLayoutId into
 * mContentBinding, and initViews wires the rows. The mode and about-us rows only open their own
 * screens.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.youdao.baseapp.AppContext
import com.youdao.wisdom.databinding.ActivitySettingsBinding
import com.youdao.wisdombase.WisdomNormalActivity

/**
 * 设置: app mode, about us (with the hidden developer mode) and logging out.
 */
class SettingsActivity : WisdomNormalActivity<ActivitySettingsBinding>() {

    companion object {
        @JvmStatic
        fun goSettingsActivity(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, SettingsActivity::class.java)
            // Outside an Activity (an application or service context) there is no task to join, so
            // Android requires FLAG_ACTIVITY_NEW_TASK to start the screen.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun getPageTitle(): String = getString(R.string.setting)

    override fun isRightOptionsExits() = false

    override fun getMainContentViewLayoutId() = R.layout.activity_settings

    override fun initViews() {
        mContentBinding.llModeSwitch.setOnClickListener { ModeSwitchActivity.goModeSwitchActivity(this) }
        mContentBinding.llAboutUs.setOnClickListener { AboutUsActivity.goAboutUsActivity(this) }
        // Read once here, so the logout row is hidden for a signed-out user.
        mContentBinding.tvLogout.visibility = if (AppContext.user().isLogin) View.VISIBLE else View.GONE
        mContentBinding.tvLogout.setOnClickListener {
            // The session is cleared before MainActivity opens, so the main screen starts signed
            // out, and finish keeps this screen off the back stack.
            AppContext.user().logout()
            MainActivity.goToMain(this)
            finish()
        }
    }

    override fun initData() {
    }
}
