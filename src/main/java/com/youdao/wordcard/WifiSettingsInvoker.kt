/*
 * Asks the user to turn on Wi-Fi while an agent activity runs. onCreate builds a dialog that
 * cannot be cancelled, and onResume shows it. Either button ends the activity and calls
 * OnCallback; the positive button does so only after the Wi-Fi settings panel returns. OnFinished
 * runs later, from onDestroy.
 */
package com.youdao.wordcard

import android.app.AlertDialog
import android.content.Intent
import com.youdao.baseapp.activity.AgentActivity

abstract class WifiSettingsInvoker : AgentActivity.AgentLifecycleObserver() {

    val REQUEST_CODE_4_WIFI_ENABLE = 1000

    var alertDialog: android.app.AlertDialog? = null

    override fun onCreate(activity: AgentActivity?) {
        super.onCreate(activity)
        alertDialog = AlertDialog.Builder(activity)
            .setTitle("需要打开WIFI")
            .setPositiveButton("去打开") { dialog, btn ->
                dialog.dismiss()
                // 打开系统WIFI设置面板，返回后在onActivityResult中处理
                val intent = Intent("android.settings.panel.action.WIFI")
                // onActivityResult matches the return from the Wi-Fi panel by this request code.
                activity!!.startActivityForResult(intent, REQUEST_CODE_4_WIFI_ENABLE)
            }
            .setNegativeButton("取消") { dialog, btn ->
                dialog.dismiss()
                activity!!.finish()
                OnCallback()
            }
            .setCancelable(false)
            .setMessage("需要打开WIFI")
            .create()
    }

    override fun onResume(activity: AgentActivity?) {
        super.onResume(activity)
        alertDialog?.let {
            // The isShowing check stops a second show when onResume runs again while the dialog is
            // still on screen.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun onActivityResult(
        activity: AgentActivity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Every result code for this request ends the flow the same way, because nothing here
        // checks whether Wi-Fi is now on.
        if (requestCode == REQUEST_CODE_4_WIFI_ENABLE) {
            activity!!.finish()
            OnCallback()
        }
        return super.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        OnFinished()
    }

    abstract fun OnCallback()
    abstract fun OnFinished()

}
