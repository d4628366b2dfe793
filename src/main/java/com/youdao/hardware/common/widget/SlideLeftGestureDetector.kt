/*
 * Recognizes a leftward swipe on the anchor view from the MotionEvents that its touch handling
 * passes to onTouchEvent, and reports it through three listener callbacks. DOWN records the start
 * point. The first MOVE that travels left past the touch slop starts the gesture, blocks the
 * parent from intercepting and calls onSlideLeftStart. On UP, the swipe fires onSlideLeftActive if
 * it covered a quarter of the anchor width or ended in a fast enough leftward fling. UP or CANCEL
 * then runs clear, which recycles the lazily obtained VelocityTracker and calls onSlideLeftEnd if
 * the gesture had started.
 */
package com.youdao.hardware.common.widget

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 *   向左滑动的手势识别
 *
 * @param anchor 基准view
 * @param listener 监听
 */
class SlideLeftGestureDetector(val anchor: View, val listener: OnSlideLeftListener) {
    /**
     * Created on the first event of a gesture and recycled and nulled by clear, so each gesture
     * gets a fresh tracker.
     */
    private var velocityTracker: VelocityTracker? = null
    private var downTouchX = 0f
    private var downTouchY = 0f
    private var touchSlop = ViewConfiguration.get(anchor.context).scaledTouchSlop //最小识别的滑动距离
    private var minimumSlideSlopPercent = 0.25f //触发的滑动距离占anchor宽度的比例
    private var minimumFlingVelocity = ViewConfiguration.get(anchor.context).scaledMinimumFlingVelocity.toFloat()
    private val maximumFlingVelocity = ViewConfiguration.get(anchor.context).scaledMaximumFlingVelocity.toFloat()
    /**
     * Makes onSlideLeftStart fire at most once per gesture, and tells clear whether onSlideLeftEnd
     * is owed.
     */
    private var slideToLeftStarted = false
    private var activePointerId = INVALID_POINTER

    fun onTouchEvent(ev: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                slideToLeftStarted = false
                downTouchX = ev.x
                downTouchY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                //ACTION_DOWN已经获取到这个手势的activePointerId
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val torchX = ev.getX(pointerIndex)
                // slideToLeft为负时滑动方向向左
                val slideToLeft = torchX - downTouchX
                // Only horizontal distance is checked, so a diagonal drag also starts the gesture
                // once its X travel passes the slop.
                if (slideToLeft < 0 && abs(slideToLeft) >= touchSlop && !slideToLeftStarted) {
                    //手势识别开始
                    anchor.parent.requestDisallowInterceptTouchEvent(true)
                    slideToLeftStarted = true
                    listener.onSlideLeftStart()
                }
            }

            MotionEvent.ACTION_UP -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val torchX = ev.getX(pointerIndex)
                val slideToLeft = torchX - downTouchX
                if (slideToLeftStarted) {
                    // Example: anchor 400 px wide, down at x=300, up at x=180 gives -120, and 120
                    // >= 100, so the swipe fires with no velocity check.
                    if ((slideToLeft < 0) && (abs(slideToLeft) >= (anchor.width * minimumSlideSlopPercent))) {
                        //滑动距离达到阈值，手势触发
                        listener.onSlideLeftActive()
                    } else {
                        //滑动距离不够时按速度判断是否触发
                        velocityTracker?.let {
                            // Units of 1000 give pixels per second, clamped to the system maximum
                            // fling speed.
                            it.computeCurrentVelocity(1000, maximumFlingVelocity)
                            val xVelocity = it.getXVelocity(activePointerId)
                            // A negative X velocity means the finger was moving left.
                            if (xVelocity < 0 && abs(xVelocity) >= minimumFlingVelocity) {
                                listener.onSlideLeftActive()
                            }
                        }
                    }
                }
                // Runs on every UP with a valid pointer, so onSlideLeftEnd follows any
                // onSlideLeftActive call.
                clear()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = ev.actionIndex
                //新按下的手指成为激活手指，重新记录起点
                activePointerId = ev.getPointerId(pointerIndex)
                downTouchX = ev.getX(pointerIndex)
                downTouchY = ev.getY(pointerIndex)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    //当前手指取消激活
                    val index = if (pointerIndex == 0) {
                        1
                    } else {
                        0
                    }
                    downTouchX = ev.getX(index)
                    downTouchY = ev.getY(index)
                    //指定新的手指为激活，继续识别手势
                    activePointerId = ev.getPointerId(index)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                //手势取消
                clear()
            }

            else -> {}
        }
        // Returns true for each event it sees, so the caller keeps receiving the stream; it
        // returns false only when the active pointer is missing.
        return true
    }

    /**
     * 清除标记
     */
    private fun clear() {
        if (slideToLeftStarted) {
            //手势识别结束
            listener.onSlideLeftEnd()
        }

        // Releases parent interception even if this gesture never requested it.
        anchor.parent.requestDisallowInterceptTouchEvent(false)
        activePointerId = INVALID_POINTER
        slideToLeftStarted = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

    interface OnSlideLeftListener {
        /**
         * 识别手势滑动开始
         */
        fun onSlideLeftStart()

        /**
         * 达到触发条件时回调，条件为滑动距离比例或滑动速度，在UP事件时判断
         */
        fun onSlideLeftActive()

        /**
         * 手势在onSlideLeftStart后锁定，手指抬起或手势取消时，onSlideLeftEnd回调
         */
        fun onSlideLeftEnd()
    }

    companion object {
        private const val INVALID_POINTER = -1
    }
}
