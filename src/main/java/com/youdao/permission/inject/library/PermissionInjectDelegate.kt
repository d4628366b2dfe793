/*
 * Routes runtime permission requests from activities, fragments and activity-result launchers
 * through PermissionDelegateActivity when any requested permission is still denied, and otherwise
 * lets the normal request run. registerForActivityResult stores a result callback for each
 * permission-contract launcher, and launch and requestPermissions pick or build a
 * DelegateResultCallback and pass it to checkRequestPermissionsDelegate. That method registers
 * this object on EventBus and starts the delegate activity, and the answer returns as a
 * DelegateResultEvent to onEvent. onEvent replays the result to the stored callback, tells
 * injectListener, and clears the in-flight flag, so only one delegated request runs at a time.
 */
package com.youdao.permission.inject.library

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object PermissionInjectDelegate {
    internal val TAG = "PermissionInject"

    /**
     * Both public properties are written only through init; until init runs, injectListener is
     * null and onDelegateRequestFinished is never called.
     */
    var needRemindPermissions: Set<String>? = null
        private set
    var injectListener: PermissionInjectListener? = null
        private set

    /**
     * Callback of the one delegated request in flight; set in checkRequestPermissionsDelegate and
     * cleared in onEvent.
     */
    private var mDelegateResultCallback: DelegateResultCallback? = null
    /**
     * True from the start of the delegate activity until onEvent runs; while true, any new request
     * is answered at once with an empty, cancelled result.
     */
    private var mHasCurrentPermissionsDelegateRequest = false
    /**
     * Lets launch find the wrapper for a launcher; each entry is removed when its owner's
     * lifecycle reaches ON_DESTROY.
     */
    private val mPermissionLauncher2ResultCallback: MutableMap<ActivityResultLauncher<*>, DelegateResultCallback> = LinkedHashMap()

    fun init(needRemindPermissions: Set<String>, injectListener: PermissionInjectListener) {
        this.needRemindPermissions = needRemindPermissions
        this.injectListener = injectListener
    }

    @Synchronized
    fun <I, O> registerForActivityResult(
        caller: Any,
        contracts: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>? {
        // Direct path: only the two permission contracts get a wrapper in the map, so launchers
        // for any other contract are returned but never delegated.
        if (caller is ActivityResultCaller) {
            val launcher = caller.registerForActivityResult(contracts, callback)
            if (contracts is ActivityResultContracts.RequestPermission) {
                @Suppress("UNCHECKED_CAST")
                mPermissionLauncher2ResultCallback[launcher] = DelegateResultCallback.PermissionContractImpl(
                    callback as ActivityResultCallback<Boolean>, caller as LifecycleOwner, launcher)
            } else if (contracts is ActivityResultContracts.RequestMultiplePermissions) {
                @Suppress("UNCHECKED_CAST")
                mPermissionLauncher2ResultCallback[launcher] = DelegateResultCallback.MultiPermissionContractImpl(
                    callback as ActivityResultCallback<Map<String, Boolean>>, caller as LifecycleOwner, launcher)
            }
            return launcher
        } else {
            return try {
                // Reflective path: looks for registerForActivityResult(ActivityResultContract,
                // ActivityResultCallback) among declared methods, then public ones, and returns
                // null if none exists or the result is not a launcher; such launchers are not
                // stored in the map, so launch never delegates them.
                var registerMethod = caller.getDeclaredMethodOrNull(
                    "registerForActivityResult", ActivityResultContract::class.java, ActivityResultCallback::class.java)
                if (registerMethod == null) {
                    registerMethod = caller.getMethodOrNull(
                        "registerForActivityResult", ActivityResultContract::class.java, ActivityResultCallback::class.java)
                }
                // Needed so a private or protected declared method can be invoked.
                registerMethod?.isAccessible = true
                val result = registerMethod?.invoke(caller, contracts, callback)
                @Suppress("UNCHECKED_CAST")
                result as? ActivityResultLauncher<I>
            } catch (e: Exception) {
                Log.w(TAG, "registerForActivityResult method not found")
                null
            }
        }
    }

    @Synchronized
    fun launch(launcher: ActivityResultLauncher<*>, permissionObj: Any) {
        val contract = launcher.contract
        if (contract is ActivityResultContracts.RequestPermission
            || contract is ActivityResultContracts.RequestMultiplePermissions) {
            // A String becomes a one-item array; for an Array only the String items are kept, so
            // an array mixing strings and other values keeps only the strings; any other input
            // gives null and skips delegation.
            val permissions = when {
                permissionObj is String -> {
                    arrayOf(permissionObj)
                }
                permissionObj is Array<*> -> {
                    permissionObj.filterIsInstance<String>().toTypedArray()
                }
                else -> {
                    null
                }
            }
            val requestContext = findLauncherActivityOrFragment(launcher)
            val resultCallback = mPermissionLauncher2ResultCallback[launcher]
            // Any missing piece (no permissions, no owning Activity or Fragment, no stored
            // wrapper, or API below 23) falls through to a normal launch.
            if (permissions != null && requestContext != null
                && resultCallback != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 is passed because the launcher wrappers ignore the code.
                if (checkRequestPermissionsDelegate(requestContext, permissions, 0, resultCallback)) {
                    return
                }
            }
        }
        // Reached whenever no delegation happened, including when every permission is already
        // granted.
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Any>).launch(permissionObj)
    }

    /**
     * Takes the value of the launcher's "this$0" field and, if that is not an Activity or AndroidX
     * Fragment, the same field of that object, so a launcher nested up to two levels inside one
     * resolves to it; anything else gives null.
     */
    private fun findLauncherActivityOrFragment(launcher: ActivityResultLauncher<*>): Any? {
        var thisZero = launcher.getDeclaredFieldOrNull("this\$0")
        if (!(thisZero is Activity || thisZero is Fragment)) {
            thisZero = thisZero?.let { it.getDeclaredFieldOrNull("this\$0") }
            if (!(thisZero is Activity || thisZero is Fragment)) {
                return null
            }
        }
        return thisZero
    }

    @Synchronized
    fun requestPermissions(caller: Any, permissions: Array<String>, requestCode: Int) {
        val isMarsh = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        // Tries an Activity, then an AndroidX Fragment, then a platform Fragment, each with its
        // own wrapper; the && chain stops at the first branch that delegated.
        if (!(caller is Activity && isMarsh &&
                    checkRequestPermissionsDelegate(caller, permissions, requestCode, DelegateResultCallback.ActivityImpl(caller)))
            && !(caller is Fragment && isMarsh &&
                    checkRequestPermissionsDelegate(caller, permissions, requestCode, DelegateResultCallback.SupportFragmentImpl(caller)))
            && !(caller is android.app.Fragment && isMarsh &&
                    checkRequestPermissionsDelegate(caller, permissions, requestCode, DelegateResultCallback.FragmentImpl(caller)))) {
            // When nothing delegated, calls the caller's own requestPermissions(String[], int),
            // declared first and then public, and only logs if an exception is thrown.
            try {
                var method = caller.getDeclaredMethodOrNull("requestPermissions", Array<String>::class.java, Int::class.java)
                if (method == null) {
                    method = caller.getMethodOrNull("requestPermissions", Array<String>::class.java, Int::class.java)
                }
                method?.isAccessible = true
                method?.invoke(caller, permissions, requestCode)
            } catch (e: Exception) {
                Log.w(TAG, "requestPermissions method not found")
            }
        }
    }

    /**
     * Returns true when the request was handled here (cancelled because another is in flight, or
     * handed to the delegate activity) and false when the caller should go on normally.
     */
    private fun checkRequestPermissionsDelegate(
        caller: Any,
        permissions: Array<String>,
        requestCode: Int,
        resultCallback: DelegateResultCallback
    ): Boolean {
        if (mHasCurrentPermissionsDelegateRequest) {
            Log.w(TAG, "Can request only one set of permissions at a time")
            // Cancelled permission request
            when (caller) {
                is Activity -> {
                    // Empty arrays mark the request as cancelled; for fragments the result goes to
                    // the host activity, and nothing is delivered if the fragment has none, though
                    // true is still returned.
                    caller.onRequestPermissionsResult(requestCode, arrayOf(), IntArray(0))
                }
                is Fragment -> {
                    caller.activity?.onRequestPermissionsResult(requestCode, arrayOf(), IntArray(0))
                }
                is android.app.Fragment -> {
                    caller.activity?.onRequestPermissionsResult(requestCode, arrayOf(), IntArray(0))
                }
            }
            return true
        }

        // Fragments use their host activity as the Context; a fragment without one gives null and
        // is not delegated.
        val context = when (caller) {
            is Activity -> {
                caller
            }
            is Fragment -> {
                caller.activity
            }
            is android.app.Fragment -> {
                caller.activity
            }
            else -> {
                null
            }
        }
        // Delegation needs at least one denied permission; if all are granted this returns false
        // and the ordinary request runs.
        if (context != null && anyPermissionDenied(context, permissions)) {
            // Registering before starting the activity means the subscriber already exists when a
            // result event is posted.
            EventBus.getDefault().register(this)
            PermissionDelegateActivity.start(caller, context, permissions, requestCode)
            mDelegateResultCallback = resultCallback
            mHasCurrentPermissionsDelegateRequest = true
            return true
        }
        return false
    }

    /**
     * An empty array returns false, so it is never delegated.
     */
    private fun anyPermissionDenied(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true
            }
        }
        return false
    }

    @Subscribe
    fun onEvent(event: DelegateResultEvent) {
        // Unregisters first so the next delegated request can register again without a duplicate
        // registration.
        EventBus.getDefault().unregister(this)
        if (mDelegateResultCallback != null) {
            mDelegateResultCallback?.onResult(event.requestCode, event.permissions, event.grantResults)
            // Reports the requester only while it can still be reached; weakly held requesters
            // that are gone are skipped.
            mDelegateResultCallback?.getRequestContext()?.let { injectListener?.onDelegateRequestFinished(it) }
            mDelegateResultCallback = null
        }
        // Cleared even when no callback was stored, so later requests are not blocked.
        mHasCurrentPermissionsDelegateRequest = false
    }

    /**
     * onDelegateRequestFinished receives the Activity, Fragment or LifecycleOwner that made the
     * delegated request.
     */
    interface PermissionInjectListener {
        fun showAlert(requestClass: String, requestPermission: String, context: Context): View?
        fun onDelegateRequestFinished(requestContext: Any)
    }

    /**
     * Each subclass hands a delegated result back to one kind of requester and reports which
     * object made the request.
     */
    private sealed class DelegateResultCallback {
        abstract fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        abstract fun getRequestContext() : Any?

        class ActivityImpl(activity: Activity) : DelegateResultCallback() {
            // Held weakly so a pending request does not keep the activity alive; once it is
            // collected the result is dropped and getRequestContext returns null.
            private val ref: WeakReference<Activity> = WeakReference(activity)

            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                ref.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            override fun getRequestContext(): Activity? {
                return ref.get()
            }
        }

        class SupportFragmentImpl(fragment: Fragment) : DelegateResultCallback() {
            private val ref: WeakReference<Fragment> = WeakReference(fragment)

            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                ref.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            override fun getRequestContext(): Fragment? {
                return ref.get()
            }
        }

        class FragmentImpl(fragment: android.app.Fragment) : DelegateResultCallback() {
            private val ref: WeakReference<android.app.Fragment> = WeakReference(fragment)

            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                ref.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            override fun getRequestContext(): android.app.Fragment? {
                return ref.get()
            }
        }

        /**
         * Holds the owner strongly and watches its lifecycle; the init block ties the map entry's
         * removal to ON_DESTROY.
         */
        abstract class ActivityResultCallerImpl(private val lifecycleOwner: LifecycleOwner,
                                                private val launcher: ActivityResultLauncher<*>
        ) : DelegateResultCallback(), LifecycleEventObserver {
            init {
                lifecycleOwner.lifecycle.addObserver(this)
            }

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    // Dropping the entry and the observer together stops the map and the lifecycle
                    // from keeping references to each other's objects after destroy.
                    mPermissionLauncher2ResultCallback.remove(launcher)
                    lifecycleOwner.lifecycle.removeObserver(this)
                }
            }

            override fun getRequestContext(): LifecycleOwner {
                return lifecycleOwner
            }
        }

        class PermissionContractImpl(
            private val callback: ActivityResultCallback<Boolean>,
            lifecycleOwner: LifecycleOwner,
            launcher: ActivityResultLauncher<*>
        ): ActivityResultCallerImpl(lifecycleOwner, launcher) {

            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                if (grantResults.isNotEmpty()) {
                    // True if any result is granted, e.g. [GRANTED] gives true and [DENIED] gives
                    // false; an empty, cancelled result never calls the callback.
                    callback.onActivityResult(grantResults.any { it == PackageManager.PERMISSION_GRANTED })
                }
            }
        }

        class MultiPermissionContractImpl(
            private val callback: ActivityResultCallback<Map<String, Boolean>>,
            lifecycleOwner: LifecycleOwner,
            launcher: ActivityResultLauncher<*>
        ): ActivityResultCallerImpl(lifecycleOwner, launcher) {
            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                if (grantResults.isNotEmpty()) {
                    // Pairs each grant flag with the permission at the same index after dropping
                    // nulls, e.g. permissions [A, B] with [GRANTED, DENIED] give {A=true,
                    // B=false}; zip stops at the shorter list and a repeated name keeps its last
                    // value.
                    callback.onActivityResult(
                        grantResults.map { it == PackageManager.PERMISSION_GRANTED }
                            .zip(permissions.filterNotNull())
                            .associate { (granted, permission) -> permission to granted }
                    )
                }
            }
        }
    }
}
