/*
 * Gives subclasses one progress dialog, created in initData before the base initData runs. The
 * show and hide helpers check its showing state first, so repeated calls do nothing.
 */
package com.youdao.wordcard.ui

import com.youdao.djt.module_base.ui.base.BaseActivity
import com.youdao.djt.module_base.ui.widget.ProgressDialog

open class BaseAppActivity : BaseActivity() {

    companion object {
        const val TAG = "BaseAppActivity"
    }

    /**
     * Set only in initData, so calling any progress helper before initData has run throws for an
     * uninitialized lateinit property.
     */
    private lateinit var progressDialog: ProgressDialog
    override fun initData() {
        progressDialog = ProgressDialog(this)
        super.initData()
    }

    protected fun showProgress() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    protected fun showProgress(text: String) {
        if (!progressDialog.isShowing) {
            progressDialog.show(text)
        }
    }

    protected fun hideProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

}
