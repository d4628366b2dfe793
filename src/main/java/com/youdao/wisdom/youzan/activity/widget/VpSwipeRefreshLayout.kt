/*
 * Lets a horizontally scrolling child keep a gesture that starts inside this pull-to-refresh
 * layout. onInterceptTouchEvent stores the down position. Once a move passes the touch slop and is
 * more horizontal than vertical, it marks the gesture as the child's and stops intercepting until
 * up or cancel. In every other case the decision goes to SwipeRefreshLayout.
 */
package com.youdao.wisdom.youzan.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

/**
 * 解决SwipeRefresh+ViewPager冲突
 */
class VpSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    private var startX: Float = 0f
    private var startY: Float = 0f
    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set once a gesture is judged horizontal and kept for the rest of that gesture. It is cleared
     * on down, up and cancel, so each new touch is judged afresh.
     */
    private var mIsVpDragger: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                mIsVpDragger = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (mIsVpDragger) {
                    // 如果子view正在处理滑动，返回false
                    return false
                }
                val endY = ev.y
                val endX = ev.x
                val distanceX = abs(endX - startX)
                val distanceY = abs(endY - startY)
                // With a slop of 16, a move 30 right and 10 down goes to the child. A move 10
                // right and 30 down falls through to super, so a vertical pull can still refresh.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true
                    // 滑动距离大于最小滑动距离并且X轴滑动距离大于Y轴滑动距离，子view处理
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mIsVpDragger = false
            }
            MotionEvent.ACTION_UP -> {
                mIsVpDragger = false
            }
            else -> {

            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
