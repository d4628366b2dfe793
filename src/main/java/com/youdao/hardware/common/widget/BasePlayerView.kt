/*
 * Extends the ExoPlayer styled player view so that taps, double taps and long presses on the video
 * surface go to an optional OnGestureListener. Every touch event is fed to a GestureDetector, and
 * its callbacks forward to private handlers that call the listener. A single tap falls back to
 * performClick only when a listener declines it. After inflation, the superclass's private control
 * view is read by reflection and kept in controller. setControllerBackground and controllerIsShown
 * both use that field, and it stays null if the lookup fails.
 */
package com.youdao.hardware.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.annotation.ColorInt

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView

class BasePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    StyledPlayerView(context, attrs, defStyleAttr) {

    /**
     * Holds the superclass's control view once onFinishInflate has found it. It is null before
     * that or if the reflective read fails, so every use goes through a safe call.
     */
    private var controller: StyledPlayerControlView? = null
    val gestureDetector: GestureDetector
    var gestureListener: OnGestureListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The control view is private in StyledPlayerView, so it is read via reflection
        controller = getFieldValue(this, StyledPlayerView::class.java, "controller")
        // Turns off the control view's show and hide animation, so it appears and disappears at
        // once.
        controller?.setAnimationEnabled(false)
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                // Scrolls are left to the default handling, which reports them as not consumed;
                // nothing here reacts to dragging.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                this@BasePlayerView.onSingleClick(e)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                this@BasePlayerView.onDoubleClick(e)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                this@BasePlayerView.onLongPress(e)
            }

        })
    }

    fun setControllerBackground(@ColorInt color: Int) {
        controller?.setBackgroundColor(color)
    }

    private fun onSingleClick(event: MotionEvent) {
        // A null listener makes this comparison false, so performClick only runs when a listener
        // exists and returns false, as the default onSingleClick does.
        if (gestureListener?.onSingleClick(event) == false) {
            performClick()
        }
    }

    private fun onDoubleClick(event: MotionEvent) {
        gestureListener?.onDoubleClick(event)
    }

    private fun onLongPress(event: MotionEvent) {
        gestureListener?.onLongPress(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, so later move and up events keep arriving for
        // the detector. Because super is not called, the superclass's own touch handling is
        // skipped.
        return true
    }

    fun controllerIsShown(): Boolean? {
        return controller?.isShown
    }

    companion object {
        private const val DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS: Long = 200
        private const val MAX_UPDATE_INTERVAL_MS = 1000L

        /**
         * Any failure, such as a missing field or denied access, is caught and yields null. The
         * return inside the inline block leaves the function directly with the field value.
         */
        private fun <T> getFieldValue(obj: Any, clazz: Class<*>, fieldName: String): T? = runCatching {
            val field = clazz.getDeclaredField(fieldName)
            field.isAccessible = true
            return field.get(obj) as T
        }.getOrNull()
    }

    interface OnGestureListener {
        /**
         * 单击
         *
         * @return 返回 true 表示拦截处理，false 表示继续传递
         */
        fun onSingleClick(event: MotionEvent): Boolean {
            return false
        }

        /**
         * 双击
         */
        fun onDoubleClick(event: MotionEvent) {
            // no-op
        }

        /**
         * 长按
         */
        fun onLongPress(event: MotionEvent) {
            // no-op
        }

        /**
         * 是否支持滑动改变进度
         */
        fun supportDragScreenProgress(): Boolean = true

        /**
         * 滑动进度改变监听
         *
         * @param duration 视频的总时长
         */
        fun dragScreenProgress(position: Long, duration: Long, isLast: Boolean) {
            // no-op
        }
    }

    interface OnControlViewShowListener {
        /**
         * 控制 View 显示状态发生改变时回调
         */
        fun onViewShowChange(isShow: Boolean)
    }
}
