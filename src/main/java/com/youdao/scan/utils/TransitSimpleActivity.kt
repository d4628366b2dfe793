/*
 * Single-launch transit screen. It looks up the request id from the Intent, lets the callback
 * build the target, starts it with request code 0 and keeps the request in cb until the result
 * arrives. It finishes itself whenever cb is null, including when the id is missing or not
 * registered.
 */
package com.youdao.scan.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.youdao.baseapp.activity.RootBaseActivity
import com.youdao.baseapp.utils.DeviceUtils

class TransitSimpleActivity : RootBaseActivity(), DeviceUtils.ITranslucentActivity {

    /**
     * Non-null only while a started target is waiting for its result.
     */
    private var cb: ClientRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parse(intent)
    }

    private fun parse(intent: Intent?) {
        if (intent != null) {
            val requestId = intent.getStringExtra(TRANSIT_FROM_OBJECT)

            if (TextUtils.isEmpty(requestId)) {
                return
            }

            val clientRequest = ActivityUtils.clientRequestMap[requestId]
            if (clientRequest != null) {
                val targetActivity = clientRequest.activityResultCallback.doAction(clientRequest.clientCode, clientRequest.requestCode)
                if(targetActivity.resolveActivity(packageManager) != null){
                    cb = clientRequest
                    startActivityForResult(targetActivity, 0)
                }else{
                    // No activity resolves the Intent, so cb stays null, the callback is not
                    // notified, and the screen closes.
                    checkFinish()
                }

            }
        }
    }

    /**
     * Closes the screen when parse never started a target.
     */
    override fun onResume() {
        super.onResume()
        checkFinish()
    }

    override fun onPause() {
        super.onPause()
        checkFinish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, because parse runs only once, from onCreate, so at most
        // one launch is pending.
        cb?.let {
            it.activityResultCallback.onCallback(it.clientCode, it.requestCode, resultCode, data)
            cb = null
        }
        checkFinish()
    }

    private fun checkFinish() {
        if (cb == null) {
            finish()
        }
    }

    companion object {
        const val TRANSIT_FROM_OBJECT = "transit_from_object"
    }
}
