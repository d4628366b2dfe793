package com.youdao.djt.module_base.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.youdao.baseapp.activity.RootBaseActivity
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.wordcard.sdk.R
import com.youdao.ydmaterial.YDLoadingDialog

open class BaseActivity : RootBaseActivity() {
    private var ydLoadingDialog: YDLoadingDialog? = null
    companion object {

        /**
         * Relaunches cls with "requestfinish" set, so the target finishes itself in onCreate or
         * onNewIntent instead of showing; NEW_TASK lets a non-Activity context start it.
         */
        fun sendFinishActivity(context: Context, cls: Class<out BaseActivity?>) {
            val itent = Intent(context, cls)
            itent.putExtra("requestfinish", true)
            itent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(itent)
        }
    }

    protected fun hideDefaultLoading() {
        if (null == ydLoadingDialog) {
            return
        }
        ydLoadingDialog!!.dismiss()
    }

    /**
     * A dialog already showing is kept; otherwise a new dialog replaces the old reference, so
     * isCancelable takes effect on each call.
     */
    protected fun showDefaultLoading(isCancelable: Boolean) {
        if (null != ydLoadingDialog && ydLoadingDialog!!.isShowing) {
            return
        }
        ydLoadingDialog = YDLoadingDialog(this)
        ydLoadingDialog!!.setCancelable(isCancelable)
        ydLoadingDialog!!.setLoadingText(R.string.ydcardNormal_loading)
        ydLoadingDialog!!.show()
    }

    /**
     * Builds one non-cancelable dialog and reuses it on later calls.
     */
    protected fun showDefaultLoading() {
        if (null == ydLoadingDialog) {
            ydLoadingDialog = YDLoadingDialog(this)
            ydLoadingDialog!!.setCancelable(false)
            ydLoadingDialog!!.setLoadingText(R.string.ydcardNormal_loading)
        }
        if (null != ydLoadingDialog && ydLoadingDialog!!.isShowing) {
            return
        }
        ydLoadingDialog!!.show()
    }

    protected open fun initViewModel() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) //兼容vector适配器
        // When finishing by request, layout, view model, intent parsing and initData are all
        // skipped.
        if (isRequestToFinish(true)) {
            finishByRequest()
        } else {
            DisplayUtil.fixOrientation(this)
            val layoutId = getLayoutId()
            // getLayoutId returns 0 by default, so a subclass that does not override it must set
            // its own content view.
            if (layoutId > 0) {
                contentView = layoutId
            }
            initViewModel()
            parseIntent()
            initData()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must come before isRequestToFinish and parseIntent, which read the activity's intent,
        // not the argument.
        intent = intent
        if (isRequestToFinish(false)) {
            finishByRequest()
        } else {
            parseIntent()
        }
    }

    open fun isRequestToFinish(isCreate: Boolean): Boolean {
        val intent1 = intent
        return intent1.getBooleanExtra("requestfinish", false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    protected open fun initData() {
    }

    protected open fun parseIntent() {}
    open fun finishByRequest() = finish()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val list = supportFragmentManager.fragments

        // Only direct BaseFragment children are called here; each one passes the change on to its
        // own children.
        if (list.size > 0) {
            for (fragment in list) {
                if (fragment is BaseFragment) {
                    val baseFragment = fragment
                    baseFragment.onFocusChange(hasFocus)
                }
            }
        }
    }

    open fun getLayoutId(): Int {
        return 0
    }
}
