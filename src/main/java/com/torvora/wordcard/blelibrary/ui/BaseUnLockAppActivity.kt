/*
 * Lets an activity wake the screen and show over the lock screen while it is in the foreground,
 * then undo this. onCreate builds the wake lock and keyguard manager; onResume adds window flags,
 * disables a showing keyguard, takes a one-minute wake lock and cancels any pending release.
 * onPause only schedules the release 1.5 seconds later on the main looper, so a quick pause and
 * resume keeps the lock, while onDestroy releases at once.
 */
package com.torvora.wordcard.blelibrary.ui

import android.app.Activity
import android.app.KeyguardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.WindowManager

open class BaseUnLockAppActivity: BaseAppActivity() {


    private var localHandler: Handler? = null
    private var mKeyguardLock: KeyguardManager.KeyguardLock? = null
    private var mKeyguardManager: KeyguardManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume, because enterIncallMode and releaseWakeLock use the handler,
        // wake lock and keyguard manager through !!.
        localHandler = Handler(Looper.getMainLooper())
        initProwerManager()
    }

    private val releaseWakeLockRunnable = Runnable {
        try {
            releaseWakeLockSafe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
     * 进入来电状态
     */
    protected fun enterIncallMode() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // 系统锁屏打开时尝试关闭
        if (mKeyguardLock == null) {
            if (mKeyguardManager!!.inKeyguardRestrictedInputMode()) {
                // Created only while the lock screen is active and kept in the field, so
                // releaseWakeLockSafe can re-enable exactly this keyguard and a second resume does
                // not disable it again.
                mKeyguardLock = mKeyguardManager!!.newKeyguardLock("CLASS_ACTIVITY#${javaClass.name}");
                mKeyguardLock!!.disableKeyguard()
            }
        }
        // 点亮屏幕
        if (!mWakeLock!!.isHeld()) {
            // With counting off, a single release() frees the lock.
            mWakeLock!!.setReferenceCounted(false)
            // The 60000 ms timeout lets the lock lapse by itself after one minute even if no
            // release runs.
            mWakeLock!!.acquire(60 * 1000L) /*1 minutes*/
        }
        // Cancels a release queued by an earlier onPause, so resuming within 1.5 seconds keeps the
        // flags and lock.
        localHandler!!.removeCallbacks(releaseWakeLockRunnable)
    }

    /**
     * 初始化Power
     */
    protected fun initProwerManager() {
        val pm = getSystemService(Activity.POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "CLASS_ACTIVITY#${javaClass.name}"
        );
        mKeyguardManager = getSystemService(Activity.KEYGUARD_SERVICE) as KeyguardManager
    }

    /**
     * 释放屏幕锁（须与enterIncallMode()成对使用）*
     */
    protected fun releaseWakeLock() {
        // Clears the flags and locks 1500 ms later rather than immediately.
        localHandler!!.postDelayed(releaseWakeLockRunnable, 1500);
    }

    protected fun releaseWakeLockSafe() {
        try {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            if (mKeyguardLock != null) {
                mKeyguardLock!!.reenableKeyguard()
                mKeyguardLock = null
            }
            // Skips release when the one-minute timeout has already let the lock lapse.
            if (mWakeLock!!.isHeld()) {
                mWakeLock!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
