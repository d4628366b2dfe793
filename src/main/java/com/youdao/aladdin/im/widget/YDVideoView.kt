/*
 * Lets an NERtc video view be dragged around the screen and treats an unmoved touch as a click.
 * The bounds are refreshed on every measure pass: screen width, and screen height minus the status
 * bar. DOWN resets the gesture, and each MOVE offsets and clamps the view. UP or CANCEL either
 * fires onVideoClickListener or docks the view against the left or right edge.
 */
package com.youdao.aladdin.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import com.netease.lava.nertc.sdk.video.NERtcVideoView

class YDVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NERtcVideoView(context, attrs) {
    private var screenWidth = 0
    private var screenHeight = 0
    private var move = false
    var lastX = 0f
    var lastY = 0f
    /**
     * Must be assigned, directly or via setOnClick, before a tap completes, because it is invoked
     * without a check.
     */
    lateinit var onVideoClickListener: OnVideoClickListener

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //记录屏幕宽度
        screenWidth = getScreenWidth()
        //记录屏幕距离(屏幕高度 - 状态栏高度)
        screenHeight = getScreenHeight() - getStatusBarHeight()
    }

    private fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.width
    }

    private fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.height
    }

    private fun getStatusBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    interface OnVideoClickListener {
        fun onClick()
    }

    fun setOnClick(videoClickListener: OnVideoClickListener) {
        onVideoClickListener = videoClickListener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event!!.action
        val eventX = event.rawX
        val eventY = event.rawY
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = eventX
                lastY = eventY
                move = false
            }
            MotionEvent.ACTION_MOVE -> {
                // These deltas come from rawX and rawY, which are screen-relative and unaffected
                // by the view's own movement.
                val dx = (eventX - lastX).toInt()
                val dy = (eventY - lastY).toInt()
                x = if (x.toInt() + dx < 0) {
                    0F
                } else if (x.toInt() + dx > screenWidth - width) {
                    (screenWidth - width).toFloat()
                } else {
                    x + dx
                }
                // Example: with screenHeight 2268, height 400, y 1800 and dy 100, the sum 1900
                // exceeds 1868, so y is held at 1868.
                y = if (y.toInt() + dy < 0) {
                    0F
                } else if (y.toInt() + dy > screenHeight - height) {
                    (screenHeight - height).toFloat()
                } else {
                    y + dy
                }
                // Advancing the reference point prevents the same distance from being applied
                // twice.
                lastX = eventX
                lastY = eventY
                move = true
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!move) {
                onVideoClickListener.onClick()
            } else {
                // Docking follows the finger's last MOVE position. With screenWidth 1080, a lastX
                // of 700 is not under 540, so x becomes 1080 minus width.
                if (lastX < screenWidth / 2) {
                    x = 0F
                } else {
                    x = (screenWidth - width).toFloat()
                }
            }
        }
        // Claiming every event, including DOWN, lets MOVE and UP reach this view.
        return true
    }
}
