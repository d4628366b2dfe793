/*
 * Gives subclasses one progress dialog; showProgress and hideProgress check isShowing first, so
 * repeated show or hide calls never stack dialogs or dismiss one twice.
 */
package com.torvora.wordcard.blelibrary.ui

import com.talsarel.module_base.ui.base.BaseActivity
import com.youdao.djt.module_base.ui.widget.ProgressDialog

open class BaseAppActivity : BaseActivity() {

    companion object {
        const val TAG = "BaseAppActivity"
    }

    private lateinit var progressDialog: ProgressDialog

    /**
     * progressDialog is lateinit, so a show or hide call before this assignment throws; it is set
     * before super.initData() so work started from that call can already use it.
     */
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
