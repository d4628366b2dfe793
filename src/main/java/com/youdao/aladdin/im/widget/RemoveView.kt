/*
 * Makes a LinearLayout draggable within the screen and treats a touch that never moved as a click.
 * onMeasure caches the drag bounds. onTouchEvent shifts the view by each finger delta and clamps
 * it to those bounds. When the finger lifts, it either calls onVideoClickListener or snaps the
 * view to the nearer side edge.
 */
package com.youdao.aladdin.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout

class RemoveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var screenWidth = 0
    private var screenHeight = 0
    private var move = false
    var lastX = 0f
    var lastY = 0f
    /**
     * Must be set, directly or through setOnClick, before any tap ends, because the UP branch
     * calls it unchecked.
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
                // Raw screen coordinates are used, so the delta is not disturbed by the view
                // moving under the finger.
                val dx = (eventX - lastX).toInt()
                val dy = (eventY - lastY).toInt()
                // Example: with screenWidth 1080, width 300, x 900 and dx 50, the sum 950 exceeds
                // 780, so x becomes 780. Any sum below 0 becomes 0.
                x = if (x.toInt() + dx < 0) {
                    0F
                } else if (x.toInt() + dx > screenWidth - width) {
                    (screenWidth - width).toFloat()
                } else {
                    x + dx
                }
                y = if (y.toInt() + dy < 0) {
                    0F
                } else if (y.toInt() + dy > screenHeight - height) {
                    (screenHeight - height).toFloat()
                } else {
                    y + dy
                }
                // Storing the current point makes the next MOVE apply only its own delta.
                lastX = eventX
                lastY = eventY
                move = true
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!move) {
                onVideoClickListener.onClick()
            } else {
                // The side is chosen by the finger's last raw x from a MOVE, not by the view's x.
                // With screenWidth 1080, a lastX of 400 is under 540, so the view snaps to x 0.
                if (lastX < screenWidth / 2) {
                    x = 0F
                } else {
                    x = (screenWidth - width).toFloat()
                }
            }
        }
        // Returning true, DOWN included, keeps the rest of the gesture coming to this view.
        return true
    }
}
