/*
 * Keeps one loading dialog per activity. getYDLoading builds a YDLoading, which registers itself
 * with the activity's lifecycle when it is constructed. The show methods create or reuse the
 * dialog and the hide method dismisses it. onPause dismisses the dialog only when the activity is
 * finishing.
 */
package com.youdao.wisdom.wordcard

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.youdao.wisdom.R
import com.youdao.ydmaterial.YDLoadingDialog

object YDLoadingUtils {

    fun getYDLoading(activity: AppCompatActivity): YDLoading {
        return YDLoading(activity)
    }

    class YDLoading(val activity: AppCompatActivity) : LifecycleObserver, DefaultLifecycleObserver {

        private var ydLoadingDialog: YDLoadingDialog? = null

        init {
            activity.lifecycle.addObserver(this)
        }

        fun hideDefaultLoading() {
            ydLoadingDialog?.dismiss()
        }

        fun showDefaultLoading(isCancelable : Boolean) {
            // While a dialog is visible this returns at once. Otherwise a new dialog replaces any
            // earlier one, so the isCancelable passed now takes effect.
            if (ydLoadingDialog?.isShowing == true) return
            ydLoadingDialog = YDLoadingDialog(activity)
            ydLoadingDialog?.setCancelable(isCancelable)
            ydLoadingDialog?.setLoadingText(R.string.ydcardNormal_loading)
            ydLoadingDialog?.show()
        }

        fun showDefaultLoading() {
            // Builds the dialog only on the first call and keeps it non-cancelable. Later calls
            // reuse that same instance.
            if (ydLoadingDialog == null) {
                ydLoadingDialog = YDLoadingDialog(activity)
                ydLoadingDialog?.setCancelable(false)
                ydLoadingDialog?.setLoadingText(R.string.ydcardNormal_loading)
            }
            if (ydLoadingDialog?.isShowing == true) return
            ydLoadingDialog?.show()
        }

        // Dismiss the dialog when the activity is going away to avoid a leaked window
        override fun onPause(owner: LifecycleOwner) {
            if (activity.isFinishing) {
                ydLoadingDialog?.dismiss()
            }
        }
    }

}
