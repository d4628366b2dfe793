package com.youdao.aladdin.im.service

/**
 * Each key string equals its constant's name.
 */
const val ACCOUNT_KEY = "ACCOUNT_KEY"

const val AVATAR_KEY = "AVATAR_KEY"

const val CALL_RECEIVED_KEY = "CALL_RECEIVED_KEY"

const val CALL_TIME_KEY = "CALL_TIME_KEY"

const val CALL_TYPE_KEY = "CALL_TYPE_KEY"

const val DISPLAY_WIDTH_KEY = "DISPLAY_WIDTH_KEY"

const val RECEIVED_KEY = "RECEIVED_KEY"

/**
 * The small window that keeps a call on screen after the parent leaves the call page: it shows whether the
 * call is waiting or running (with its time) and, when tapped, reopens the call page with the same call and
 * goes away. Started by VideoAndAudioActivity with the keys above; stopped when the call is closed.
 */
class FloatingService : android.app.Service() {

    private var windowManager: android.view.WindowManager? = null
    private var floatView: android.widget.TextView? = null
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private var callStart = 0L
    private var received = false
    private val tick = object : Runnable {
        override fun run() {
            val seconds = (System.currentTimeMillis() - callStart) / 1000
            floatView?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null

    override fun onStartCommand(intent: android.content.Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return START_NOT_STICKY
        removeFloatView()
        received = intent.getBooleanExtra(RECEIVED_KEY, false)
        // The call time is how long the call has run so far, in ms.
        callStart = System.currentTimeMillis() - intent.getLongExtra(CALL_TIME_KEY, 0)
        val view = android.widget.TextView(this).apply {
            setBackgroundColor(0xCC000000.toInt())
            setTextColor(android.graphics.Color.WHITE)
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            text = getString(com.youdao.aladdin.im.R.string.ala_text_call_status)
            setOnClickListener { reopenCall(intent) }
        }
        val params = android.view.WindowManager.LayoutParams(
            android.view.WindowManager.LayoutParams.WRAP_CONTENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT,
            if (android.os.Build.VERSION.SDK_INT >= 26) android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") android.view.WindowManager.LayoutParams.TYPE_PHONE,
            android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            android.graphics.PixelFormat.TRANSLUCENT
        ).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.START
            // The window starts at the right edge of the screen.
            x = intent.getIntExtra(DISPLAY_WIDTH_KEY, 0)
            y = (120 * resources.displayMetrics.density).toInt()
        }
        windowManager = getSystemService(WINDOW_SERVICE) as android.view.WindowManager
        windowManager?.addView(view, params)
        floatView = view
        if (received) handler.post(tick)
        return START_NOT_STICKY
    }

    private fun reopenCall(intent: android.content.Intent) {
        com.youdao.aladdin.im.activity.VideoAndAudioActivity.start(
            this,
            null,
            intent.getStringExtra(ACCOUNT_KEY),
            null,
            intent.getStringExtra(AVATAR_KEY),
            intent.getIntExtra(CALL_TYPE_KEY, 0),
            callTime = if (received) System.currentTimeMillis() - callStart else 0,
            callReceived = intent.getBooleanExtra(CALL_RECEIVED_KEY, false),
            hasReceived = received,
            isServiceStart = true,
            isNewTask = true,
            sceneType = intent.getIntExtra(
                com.youdao.aladdin.im.activity.VideoAndAudioActivity.SCENE_TYPE,
                com.youdao.aladdin.im.activity.VideoAndAudioActivity.SCENE_TYPE_DEFAULT
            )
        )
        stopSelf()
    }

    private fun removeFloatView() {
        handler.removeCallbacks(tick)
        floatView?.let { windowManager?.removeView(it) }
        floatView = null
    }

    override fun onDestroy() {
        removeFloatView()
        super.onDestroy()
    }
}
