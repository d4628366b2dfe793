/*
 * Keeps the screen on and shows the activity over the lock screen while it is in the foreground.
 * onCreate builds the main-looper handler, the wake lock and the keyguard manager, and later steps
 * dereference them with !!, so onCreate must run first. onResume adds the window flags, disables a
 * locked keyguard, acquires the wake lock and cancels any pending release. onPause schedules that
 * release after a delay, and onDestroy releases at once.
 */
package com.youdao.wordcard.ui

import android.app.KeyguardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.WindowManager

open class BaseUnLockAppActivity:BaseAppActivity() {
    private var localHandler: Handler? = null
    private var mKeyguardLock: KeyguardManager.KeyguardLock? = null
    private var mKeyguardManager: KeyguardManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localHandler = Handler(Looper.getMainLooper())
        initProwerManager()
    }
    override fun onDestroy() {
        releaseWakeLockSafe()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        enterIncallMode()
    }

    override fun onPause() {
        super.onPause()
        releaseWakeLock()
    }


    /**
     * 点亮屏幕.等同于手动点亮屏幕.同时禁用锁屏
     */
    protected fun enterIncallMode() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The keyguard is disabled at most once per lock object. A non-null mKeyguardLock means it
        // is already disabled, and releaseWakeLockSafe must re-enable it.
        if (mKeyguardLock == null && mKeyguardManager!!.inKeyguardRestrictedInputMode()) {
            mKeyguardLock =
                mKeyguardManager!!.newKeyguardLock("CLASS_ACTIVITY#" + javaClass.name)
            mKeyguardLock!!.disableKeyguard()
        }
        if (!mWakeLock!!.isHeld) {
            // The lock is not reference-counted, so one release undoes any number of acquires. The
            // 60-second timeout lets it lapse on its own if no release arrives.
            mWakeLock!!.setReferenceCounted(false)
            mWakeLock!!.acquire(60 * 1000L)
        }
        // Cancels a release posted by a recent onPause, so a quick pause and resume keeps the
        // screen on without a gap.
        localHandler!!.removeCallbacks(releaseWakeLockRunnable)
    }

    protected fun initProwerManager() {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.FULL_WAKE_LOCK,
            "CLASS_ACTIVITY#" + javaClass.name
        )
        mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
    }

    protected fun releaseWakeLock() {
        // The 1500 ms delay leaves time for a following onResume to cancel this release before it
        // runs.
        localHandler!!.postDelayed(releaseWakeLockRunnable, 1500)
    }

    protected fun releaseWakeLockSafe() {
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (mKeyguardLock != null) {
                mKeyguardLock!!.reenableKeyguard()
                // Cleared so the next enterIncallMode creates and disables a fresh keyguard lock.
                mKeyguardLock = null
            }
            if (mWakeLock!!.isHeld) {
                mWakeLock!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val releaseWakeLockRunnable = Runnable {
        try {
            releaseWakeLockSafe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
