/*
 * Asks the system for a list of permissions, one batch at a time, then reports the combined
 * outcome over EventBus. start() packs the caller's class name, the permissions and the request
 * code into an Intent, and onCreate reads them before starting the loop. Each pass of
 * loopRequestPermission takes the head of the waiting queue and pulls in its storage, Bluetooth or
 * location siblings. It may show a remind view, then calls requestPermissions. The result callback
 * records the answers and loops again until the queue is empty.
 */
package com.youdao.permission.inject.library

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import org.greenrobot.eventbus.EventBus

class PermissionDelegateActivity : AppCompatActivity() {
	
	private lateinit var mRemindViewContainer: FrameLayout
	private var mCallerName = ""
	/**
	 * Deduplicated request order; it fixes the order and length of the arrays in the posted event.
	 */
	private val mRequestPermissions = mutableListOf<String>()
	/**
	 * Queue consumed by the loop; each entry leaves it once requested, alone or with its group.
	 */
	private val mWait2RequestPermissions = mutableListOf<String>()
	/**
	 * Latest answer per permission; unanswered permissions count as denied when the event is
	 * built.
	 */
	private val mRequestResultMap = mutableMapOf<String, Int>()
	private var mRequestCode = 0
	/**
	 * Semi-transparent black, used for the status bar and behind a remind view.
	 */
	private val bgColor = Color.parseColor("#5F000000")
	/**
	 * Members of one group present in the queue are requested together with the head.
	 */
	private val STORAGE_GROUP = arrayOf(
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE
	)
	private val BLUETOOTH_GROUP = arrayOf(
		Manifest.permission.BLUETOOTH_SCAN,
		Manifest.permission.BLUETOOTH_ADVERTISE,
		Manifest.permission.BLUETOOTH_CONNECT,
	)
	private val LOCATION_GROUP = arrayOf(
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION,
	)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStatusBar2BgColor()
		mRemindViewContainer = FrameLayout(this).apply {
			layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
			)
		}
		setContentView(mRemindViewContainer)
		mCallerName = intent.getStringExtra(PARAMS_CALLER_NAME) ?: ""
		// toSet drops duplicates but keeps first-seen order. A missing extra leaves both lists
		// empty, so the loop posts an empty event at once.
		intent.getStringArrayExtra(PARAMS_PERMISSIONS)?.toSet()?.let {
			mRequestPermissions.addAll(it)
			mWait2RequestPermissions.addAll(it)
		}
		mRequestCode = intent.getIntExtra(PARAMS_REQUEST_CODE, 0)
		loopRequestPermission()
	}
	
	private fun setStatusBar2BgColor() {
		window.apply {
			clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = bgColor
		}
	}
	
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Each answer first updates the denied-forever record; a repeated permission overwrites
		// its earlier result.
		permissions.forEachIndexed { index, permission ->
			DeniedForeverManager.checkOnRequestPermissionResult(
				this, permission, grantResults[index]
			)
			mRequestResultMap[permission] = grantResults[index]
		}
		loopRequestPermission()
	}
	
	private fun loopRequestPermission() {
		// Clears the previous pass's remind view before the next request or the finish.
		dismissRemindViewFromTop()
		if (mWait2RequestPermissions.isEmpty()) {
			dealResultAndFinish()
		} else {
			val permission = mWait2RequestPermissions.removeAt(0)
			val requestList = mutableListOf(permission)
			// Example: with the queue [READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE], the
			// request becomes [READ, WRITE] and the queue keeps [CAMERA].
			requestList.addAll(removeSameGroupPermission(mWait2RequestPermissions, permission, STORAGE_GROUP))
			// Bluetooth permissions are grouped only on API 31 and above.
			if (Build.VERSION.SDK_INT >= 31) {
				requestList.addAll(removeSameGroupPermission(mWait2RequestPermissions, permission, BLUETOOTH_GROUP))
			}
			requestList.addAll(removeSameGroupPermission(mWait2RequestPermissions, permission, LOCATION_GROUP))
			// A remind view appears only if every permission in the batch needs one, and it
			// describes only the first.
			if ((requestList.all { isNeedShowRemindView(it) })) {
				showRemindViewOnTop(requestList[0])
			}
			requestPermissions(requestList.toTypedArray(), mRequestCode)
		}
	}
	
	private fun dealResultAndFinish() {
		EventBus.getDefault().post(
			DelegateResultEvent(
				mRequestCode,
				mRequestPermissions.toTypedArray(),
				mRequestPermissions.map {
					// Permissions absent from the result map, for example after an empty callback,
					// are reported as denied.
					mRequestResultMap[it] ?: PackageManager.PERMISSION_DENIED
				}.toIntArray()
			)
		)
		finish()
	}
	
	private fun removeSameGroupPermission(
		waiting: MutableList<String>, permission: String, permissionGroup: Array<String>
	): List<String> {
		val result = mutableListOf<String>()
		// Nothing is pulled unless the head permission itself belongs to the group.
		if (permissionGroup.contains(permission)) {
			permissionGroup.forEach {
				if (waiting.contains(it)) {
					waiting.remove(it)
					result.add(it)
				}
			}
		}
		return result
	}
	
	private fun isNeedShowRemindView(permission: String): Boolean {
		// A remind view is needed when the permission is listed by the delegate, is still denied
		// and is not marked as denied forever.
		return PermissionInjectDelegate.needRemindPermissions?.contains(permission) == true
				&& ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED
				&& !DeniedForeverManager.isDeniedForever(this, permission)
	}
	
	private object DeniedForeverManager {
		
		fun isDeniedForever(activity: Activity, permission: String): Boolean =
			activity.getSharedPreferences().getBoolean(permission, false)
		
		fun checkOnRequestPermissionResult(activity: Activity, permission: String, grantResult: Int) {
			// A denial with no rationale shown is stored as denied forever, keyed by permission
			// name; this object never clears the flag.
			if (grantResult == PackageManager.PERMISSION_DENIED &&
				!activity.shouldShowRequestPermissionRationale(permission)
			) {
				activity.getSharedPreferences().edit()
					.putBoolean(permission, true).apply()
			}
		}
		
		private fun Activity.getSharedPreferences() =
			this.getSharedPreferences("permission_inject_denied_forever", Context.MODE_PRIVATE)
	}
	
	private fun dismissRemindViewFromTop() {
		mRemindViewContainer.setBackgroundColor(Color.TRANSPARENT)
		mRemindViewContainer.removeAllViews()
	}
	
	private fun showRemindViewOnTop(permission: String) {
		val injectListener = PermissionInjectDelegate.injectListener
		if (injectListener == null) {
			Log.w(
				PermissionInjectDelegate.TAG,
				"Can not show remind view for PermissionInjectDelegate.injectListener is null!"
			)
		} else {
			// The listener builds the view from the caller's class name and the permission; the
			// dimmed background is set only when a view is added.
			val view = injectListener.showAlert(mCallerName, permission, this)
			mRemindViewContainer.setBackgroundColor(bgColor)
			mRemindViewContainer.addView(view)
		}
	}
	
	companion object {
		
		private const val PARAMS_CALLER_NAME = "PARAMS_CALLER_NAME"
		private const val PARAMS_PERMISSIONS = "PARAMS_PERMISSIONS"
		private const val PARAMS_REQUEST_CODE = "PARAMS_REQUEST_CODE"
		
		fun start(
			caller: Any, context: Context, permissions: Array<String>, requestCode: Int
		) {
			// An empty array starts nothing, so no event is ever posted for it.
			if (permissions.isEmpty()) {
				return
			}
			Intent(context, PermissionDelegateActivity::class.java).apply {
				putExtra(PARAMS_CALLER_NAME, caller.javaClass.name)
				putExtra(PARAMS_PERMISSIONS, permissions)
				putExtra(PARAMS_REQUEST_CODE, requestCode)
				context.startActivity(this)
			}
		}
	}
}
