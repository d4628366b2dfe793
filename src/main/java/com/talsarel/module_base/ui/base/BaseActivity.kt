/*
 * Base activity that runs a fixed setup sequence on creation and lets any caller close a running
 * instance by sending an intent with the "requestfinish" extra set. onCreate and onNewIntent both
 * check that flag first; when it is set, finishByRequest runs instead of setup or intent parsing.
 * Otherwise the layout, view model, intent parsing and data hooks run in that order, each
 * overridable by subclasses. Window focus changes are forwarded to attached BaseFragments.
 */
package com.talsarel.module_base.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.youdao.djt.base.utils.DisplayUtil

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if (isRequestToFinish(true)) {
            finishByRequest()
        } else {
            DisplayUtil.fixOrientation(this)
            val layoutId = getLayoutId()
            // A layout id of 0, the default, skips setContentView, so subclasses may build their
            // views themselves.
            if (layoutId > 0) {
                setContentView(layoutId)
            }
            initViewModel()
            parseIntent()
            initData()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so isRequestToFinish and parseIntent read the new extras
        // rather than those of the launch intent.
        setIntent(intent)
        if (isRequestToFinish(false)) {
            finishByRequest()
        } else {
            parseIntent()
        }
    }

    open fun isRequestToFinish(isCreate: Boolean): Boolean {
        return intent.getBooleanExtra("requestfinish", false)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 收到关闭请求时关闭当前Activity
     * [.isRequestToFinish]
     */
    open fun finishByRequest() {
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val fragments: List<Fragment?> = supportFragmentManager.fragments
        if (fragments.size <= 0) {
            return
        }
        for (fragment in fragments) {
            if (fragment is BaseFragment) {
                fragment.onFocusChange(hasFocus)
            }
        }
    }

    /**
     * 初始化ViewModel
     */
    protected open fun initViewModel() {}

    /**
     * 获取布局文件
     */
    open fun getLayoutId(): Int {
        return 0
    }

    /**解析intent*/
    protected open fun parseIntent() {}

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    companion object {

        fun sendFinishActivity(
            context: Context,
            cls: Class<out BaseActivity?>
        ) {
            val intent = Intent(context, cls)
            intent.putExtra("requestfinish", true)
            // NEW_TASK lets a non-activity context start it; depending on the target's launch
            // mode, the flag reaches onCreate of a new instance or onNewIntent of an existing one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
