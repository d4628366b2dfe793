/*
 * Launches a target screen through a transit activity. Each call wraps the callback, registers a
 * new ClientRequest in a shared map, and puts only the request id in the Intent. The transit
 * activity looks the request up, launches the target and forwards its result.
 */
package com.youdao.scan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityUtils {

    /**
     * Process-wide registry keyed by ClientRequest.id. WrapperCallback's constructor adds each
     * entry, and WrapperCallback removes it once a result is delivered.
     */
    internal val clientRequestMap = HashMap<String, ClientRequest>()

    fun startActivitySimple(context: Context, clientCode: Int, requestCode: Int, activityResultCallback: ActivityResultCallback ) {
        val intent = Intent(context, TransitSimpleActivity::class.java)
        val request = ClientRequest(clientCode, requestCode).apply { this.activityResultCallback = WrapperCallback(this, activityResultCallback) }
        intent.putExtra(TransitSimpleActivity.TRANSIT_FROM_OBJECT, request.id)
        // On Android, starting an activity from a non-Activity context needs the new-task flag.
        if(context !is Activity){
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun startActivity(context: Context, clientCode: Int, requestCode: Int, activityResultCallback: ActivityResultCallback) {
        val intent = Intent(context, TransitActivity::class.java)
        val request = ClientRequest(clientCode, requestCode).apply { this.activityResultCallback = WrapperCallback(this, activityResultCallback) }
        intent.putExtra(TransitActivity.TRANSIT_FROM_OBJECT, request.id)
        if(context !is Activity){
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
