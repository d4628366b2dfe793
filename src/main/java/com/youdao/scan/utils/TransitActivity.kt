/*
 * Transit screen that can hold several launches at once. Each delivered request id is looked up in
 * ActivityUtils.clientRequestMap, the callback builds the target Intent, and the target starts
 * with a fresh request code recorded in callbackMap. onActivityResult fires the matching callback
 * and drops its entry. The screen finishes whenever callbackMap is empty.
 */
package com.youdao.scan.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.youdao.baseapp.activity.RootBaseActivity
import kotlin.reflect.KProperty

class TransitActivity : RootBaseActivity() {

    /**
     * Each read-then-increment yields the current code and advances the counter, so codes cycle
     * through 1..65535.
     */
    private var id by IdProducer()
    private val callbackMap = HashMap<Int, ActivityResult>()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parse(intent)
    }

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
                    val activityResult = ActivityResult(clientRequest)
                    // When the same request is delivered twice (equal id and codes), only its
                    // first mapping is kept.
                    if (!callbackMap.values.contains(activityResult)) {
                        callbackMap[id] = activityResult
                    }
                    startActivityForResult(targetActivity, id++)
                }else{
                    checkFinish()
                }
            }
        }
    }

    /**
     * If parse started nothing, for example because the id was empty or not in the registry, the
     * screen closes here.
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
        val result = callbackMap[requestCode]
        if (result != null) {
            result.clientRequest.activityResultCallback.onCallback(result.clientRequest.clientCode, result.clientRequest.requestCode, resultCode, data)
            // The entry is removed only after the callback has run, so checkFinish below sees the
            // updated count.
            callbackMap.remove(requestCode)
        }
        checkFinish()
    }

    private fun checkFinish() {
        if (callbackMap.isEmpty()) {
            finish()
        }
    }

    /**
     * Worked example: after 65535 the setter stores (65535 + 1) % 65536 = 0, and the next read
     * turns that 0 into 1. As a result, 0 is never handed out as a request code.
     */
    private class IdProducer {
        var value = 1

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
            if (value == 0) {
                value = 1
            }
            value %= MAX_VALUE
            return value
        }

        // Ignores the assigned value and always advances the counter by one
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            this.value = (++this.value) % MAX_VALUE
        }

        companion object {
            const val MAX_VALUE = 65536
        }
    }

    /**
     * Compared by the wrapped ClientRequest so that the duplicate check in parse recognises the
     * same request.
     */
    private class ActivityResult(val clientRequest: ClientRequest) {
        override fun equals(other: Any?): Boolean {
            if (other !is ActivityResult) {
                return false
            }
            return clientRequest == other.clientRequest
        }
    }

    companion object {
        const val TRANSIT_FROM_OBJECT = "transit_from_object"
    }
}
