/*
 * Makes a draggable floating icon. setRootView creates an ImageView inside a caller-supplied
 * FrameLayout, and this view's window focus callback measures both and places the icon once near
 * the bottom right. Touches move the icon by changing its leftMargin and topMargin, clamped to the
 * container, and a short touch with no movement is reported as a click to OnViewClickListener.
 * With the welt attribute set, releasing after a drag animates the icon to the right edge, and
 * touches are ignored while that animation runs. setRootView must be called before the window
 * gains focus, because the focus callback dereferences the icon and the container with !!.
 */
package com.youdao.cloud.drive.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.youdao.cloud.drive.R

class CloudDriveDragView : FrameLayout, View.OnTouchListener {

    private var mForeImage = 0
    private var mBackColor: String? = null
    private var onClickListener: OnViewClickListener? = null
    private var xDelta = 0
    private var yDelta = 0
    private var mImage: ImageView? = null
    private var mViewGroup: FrameLayout? = null
    /**
     * Stays true until the first focus change has placed the icon at its start position; later
     * focus changes only refresh the sizes.
     */
    private var isFirst = true

    // 拖动的图标的大小
    private var currentWidth = 0
    private var currentHeight = 0
    private var mWelt = false
    private var mDownTime: Long = 0
    private var mUpTime: Long = 0
    /**
     * Current icon margins in container pixels, written during MOVE; moveRightEdge starts its
     * animation from xDistance.
     */
    private var xDistance = 0
    private var yDistance = 0
    /**
     * Sizes captured on every window focus change and used for clamping during a drag and for the
     * right-edge target.
     */
    private var mImageWidth = 0
    private var mImageHeight = 0
    private var mLayoutWidth = 0
    private var mLayoutHeight = 0
    /**
     * Set by animation updates and cleared when the animation ends; onTouch consumes and ignores
     * every event while it is true.
     */
    private var isRunning = false
    /**
     * Animation length in milliseconds, 2000 unless the attribute sets another value.
     */
    private var mAnimationTime = 0
    var bounce = false
    private var imageParams: FrameLayout.LayoutParams? = null
    private var isMove = false
    private var downX = 0f
    private var downY = 0f
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(ctx: Context, attrs: AttributeSet?) {
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.CloudDriveDragView)
        mForeImage = ta.getResourceId(R.styleable.CloudDriveDragView_cloudDriveForegroundImage, 0)
        mBackColor = ta.getString(R.styleable.CloudDriveDragView_cloudDriveBackgroundColor)
        currentWidth = ta.getInt(
            R.styleable.CloudDriveDragView_cloudDriveDragWidth,
            40
        )
        currentHeight = ta.getInt(
            R.styleable.CloudDriveDragView_cloudDriveDragHeight,
            40
        )
        mWelt = ta.getBoolean(R.styleable.CloudDriveDragView_cloudDriveWelt, false)
        bounce = ta.getBoolean(R.styleable.CloudDriveDragView_cloudDriveBounce, false)
        mAnimationTime = ta.getInt(R.styleable.CloudDriveDragView_cloudDriveAnimationTime, 2000)
        marginLeft = ta.getInt(R.styleable.CloudDriveDragView_cloudDriveMarginLeft, 0)
        marginTop = ta.getInt(R.styleable.CloudDriveDragView_cloudDriveMarginTop, 0)
        marginRight = ta.getInt(R.styleable.CloudDriveDragView_cloudDriveMarginRight, 0)
        marginBottom = ta.getInt(R.styleable.CloudDriveDragView_cloudDriveMarginBottom, 0)
        ta.recycle()
    }

    fun setRootView(viewGroup: FrameLayout) {
        mViewGroup = viewGroup
        mImage = ImageView(context)
        if (mBackColor != null) {
            // Only a seven-character value such as "#FF8800" is parsed. A nine-character value
            // with alpha, such as "#80FF8800", is skipped, and the icon then has no background
            // color.
            if (mBackColor!!.length == 7) {
                mImage!!.setBackgroundColor(Color.parseColor(mBackColor))
            }
        }
        if (mForeImage != 0) {
            mImage!!.setImageResource(mForeImage)
        }
        mImage!!.setOnTouchListener(this)

        val width: Float = resources.getDimension(R.dimen.cloud_drive_dp_78)
        val height: Float = resources.getDimension(R.dimen.cloud_drive_dp_56)
        val params = FrameLayout.LayoutParams(width.toInt(), height.toInt())
        // The icon starts invisible until showDragView is called with a visible value.
        mImage?.visibility = View.INVISIBLE
        mViewGroup!!.addView(mImage, params)
    }

    fun showDragView(visibility: Int) {
        mImage?.visibility = visibility
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mImageWidth = mImage!!.width
        mImageHeight = mImage!!.height
        mLayoutWidth = mViewGroup!!.width
        mLayoutHeight = mViewGroup!!.height
        if (isFirst) {
            // Places the icon flush right and dp76 above the bottom. For a 1080x1920 container, a
            // 234x168 icon and dp76 of 228, that gives leftMargin 846 and topMargin 1524.
            val dP76 = resources.getDimension(R.dimen.cloud_drive_dp_76).toInt()
            val lParams = mImage!!.layoutParams as FrameLayout.LayoutParams
            lParams.leftMargin = mLayoutWidth - mImageWidth
            lParams.topMargin = mLayoutHeight - mImageHeight - dP76
            mImage!!.layoutParams = lParams
            isFirst = false
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (isRunning) {
            return true
        }
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        imageParams = view.layoutParams as FrameLayout.LayoutParams
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                mDownTime = System.currentTimeMillis()
                // Keeps the offset between the finger and the icon's top-left corner, so during
                // MOVE the icon keeps its grab point instead of jumping under the finger.
                xDelta = x - imageParams!!.leftMargin
                yDelta = y - imageParams!!.topMargin
                downX = x.toFloat()
                downY = y.toFloat()
            }
            MotionEvent.ACTION_UP -> {
                mUpTime = System.currentTimeMillis()
                // A release within 1000 ms with no movement past the 5-pixel threshold counts as a
                // click. A listener must be registered by then, because it is dereferenced with
                // !!.
                if (mUpTime - mDownTime < 1000 && !isMove) {
                    onClickListener!!.onClick()
                }
                if (isMove && mWelt) {
                    moveRightEdge()
                }
                isMove = false
            }
            MotionEvent.ACTION_MOVE -> {
                val xs = x - downX
                val ys = y - downY
                // Movement of more than 5 px on either axis from the down point turns the gesture
                // into a drag, which suppresses the click on release.
                if (xs > 5 || xs < -5 || ys > 5 || ys < -5) {
                    isMove = true
                }
                xDistance = x - xDelta
                yDistance = y - yDelta
                if (xDistance < 0) {
                    xDistance = 0
                }
                if (yDistance < 0) {
                    yDistance = 0
                }
                // Keeps the icon inside the container. With width 1080 and an icon width of 234, a
                // requested xDistance of 900 leaves only 180, which is less than 234, so xDistance
                // becomes 846.
                val maxX = mLayoutWidth - xDistance
                if (maxX < mImageWidth) {
                    xDistance = mLayoutWidth - mImageWidth
                }
                val maxY = mLayoutHeight - yDistance
                if (maxY < mImageHeight) {
                    yDistance = mLayoutHeight - mImageHeight
                }
                imageParams!!.leftMargin = xDistance
                imageParams!!.topMargin = yDistance
                view.layoutParams = imageParams
            }
        }
        mViewGroup!!.invalidate()
        return true
    }

    /**
     * 自动移动到右边
     */
    private fun moveRightEdge() {
        // Only the horizontal margin animates; topMargin stays where the drag left it.
        val aimRightMargin: Int = mLayoutWidth - mImageWidth
        val animator = ValueAnimator.ofInt(xDistance, aimRightMargin)
        valueAnimatorX(animator)
        xDistance = aimRightMargin
    }

    private fun valueAnimatorX(valueAnimator: ValueAnimator) {
        valueAnimator.duration = mAnimationTime.toLong()
        valueAnimator.repeatCount = 0
        // Without bounce, the animator keeps ValueAnimator's default interpolator.
        if (bounce) {
            valueAnimator.interpolator = BounceInterpolator()
        }
        valueAnimator.addUpdateListener { animation ->
            val lParams = imageParams!!
            // Writes each animated value into the LayoutParams object last taken in onTouch, and
            // reassigns it to the icon so the new margin is laid out.
            lParams.leftMargin = (animation.animatedValue as Int)
            mImage!!.layoutParams = lParams
            isRunning = true
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isRunning = false
            }
        })
        valueAnimator.start()
    }

    /**
     * 点击事件回调
     */
    fun onClickListener(onClickListener: OnViewClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnViewClickListener {
        fun onClick()
    }
}
