/*
 * A custom View that draws a thick rounded progress bar with a gradient fill, plus a bitmap bubble
 * above the fill end. The bubble shows a percentage or current/max. Every constructor runs
 * initPaint, which sets the pixel sizes and decodes the bubble bitmap. setProgressValue stores the
 * value and invalidates, and onDraw then takes all its geometry from progressHeight and the
 * measured size.
 */
package com.torvora.wordcard.blelibrary.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.youdao.djt.base.utils.DisplayUtil
import com.torvora.wordcard.blelibrary.R

class ToastThemeProgressBar:View {
    constructor(context: Context) : super(context){
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initPaint()
    }
    /**
     * The gradient runs from x 0 to the bar's right end.
     */
    private val mColors = intArrayOf(Color.parseColor("#FCAC0B"),Color.parseColor("#FF9011"))
    private val backgroundColor = Color.parseColor("#FFF5DC")
    /**
     * onDraw divides by progressMax, so progressMax must not be 0.
     */
    private var progress = 30
    private var progressMax = 100
    /**
     * Bar thickness, replaced by 14dp in initPaint; the bubble, the text position and the wrap
     * height all scale from it.
     */
    private var progressHeight = 18
    private var mPaint: Paint? = null
    private fun initPaint(){
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.FILL
        mPaint!!.strokeCap = Paint.Cap.ROUND
        progressHeight = DisplayUtil.dip2px(context, 14f)


        mPaint!!.textSize = DisplayUtil.sp2px(context, 12f).toFloat()
        mPaint!!.textAlign = Paint.Align.CENTER
        mPaint!!.isFakeBoldText = false
        // Decoded once here and reused on every draw.
        tvBg = BitmapFactory.decodeResource(context.resources, R.mipmap.yd_wordcard_icon_toast_theme_progress)
    }

    private var tvBg: Bitmap? = null

    fun setProgressMaxValue(max: Int) {
        progressMax = max
    }

    /** 0:按照百分比显示
     * 1：直接显示当前/总数
     */
    private var showType = 0
    /**
     * 0 shows a percentage, and any other value shows current/max.
     */
    fun setShowType(newShowType: Int) {
        showType = newShowType
    }

    fun setProgressValue(progressValue: Int) {
        progress = progressValue
        try {
            invalidate()
        }catch (e:Exception){
        }
    }

    /**
     * Under AT_MOST the width is only the horizontal padding. An UNSPECIFIED dimension stays 0, in
     * which case onDraw draws nothing.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var expectWidth = 0
        when (widthMode) {
            MeasureSpec.AT_MOST -> expectWidth = paddingLeft + paddingRight
            MeasureSpec.EXACTLY -> expectWidth = widthSize
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var expectHeight = 0
        when (heightMode) {
            MeasureSpec.AT_MOST -> expectHeight =
                paddingTop + paddingBottom + (progressHeight * 4.5F).toInt()
            MeasureSpec.EXACTLY -> expectHeight = heightSize
        }

        setMeasuredDimension(expectWidth, expectHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth
        val height = measuredHeight
        if (width <= 0 || height <= 0) {
            return
        }
        // The bar is centred with two bar heights of margin on each side, e.g. width 400 and
        // height 40 give progressWidth 240 and paddingH 80.
        val progressWidth = width - progressHeight * 4
        val paddingH = (width - progressWidth) / 2
        // The bar centre sits 1.25 bar heights below the middle, e.g. height 180 gives 90 + 50 =
        // 140.
        val progressY = height/2 + progressHeight * 1.25
        mPaint!!.shader = null
        //画进度背景
        mPaint!!.strokeWidth = progressHeight.toFloat()
        mPaint!!.color = backgroundColor
        // The track is drawn only from the fill end to the right end, e.g. progress 30 gives 80 +
        // 30*240/100 = 152 to 320.
        canvas.drawLine(
                (paddingH + progress * progressWidth / progressMax).toFloat(),
            progressY.toFloat(),
                (paddingH + progressWidth).toFloat(),
            progressY.toFloat(),
            mPaint!!
        )
        if (progress > 0) {
            // The gradient is fixed to x, so a short fill shows mostly the start colour.
            mPaint!!.shader = LinearGradient(
                0f,
                0f,
                (paddingH + progressWidth).toFloat(),
                0f,
                mColors,
                null,
                Shader.TileMode.CLAMP
            )
            canvas.drawLine(
                paddingH.toFloat(),
                progressY.toFloat(),
                (paddingH + progress * progressWidth / progressMax).toFloat(),
                progressY.toFloat(),
                mPaint!!
            )
        }
        mPaint!!.color = Color.parseColor("#8E4C00")
        mPaint!!.shader = null
        mPaint!!.strokeWidth = 0f
        // The bubble's left edge is 1.5 bar heights left of the fill end and its top is 2.8 above
        // the bar centre: 152-60=92 and 140-112=28.
        val bgX = (paddingH + progressWidth * progress/progressMax) - (progressHeight * 1.5).toInt()
        val bgY = (progressY - progressHeight * 2.8)

        // Integer division truncates the percentage, e.g. 2 of 3 shows 66%.
        val str = if (showType==0) "${(progress * 100/progressMax).toString()}%" else "${progress}/${progressMax}"
        // The bubble is 0.8 bar heights wide per character, at least 2.8, and two bar heights
        // tall, e.g. "30%" gives 112 by 80.
        val rect = Rect(bgX.toInt(),bgY.toInt(),bgX.toInt() + (progressHeight * maxOf(str.length * 0.8f,2.8f)).toInt(),(bgY + progressHeight * 2).toInt())
        canvas.drawBitmap(tvBg!!,null,rect,null)

        val fontMetricsInt = mPaint!!.getFontMetricsInt()
        // The text is centred vertically in the rect from its font metrics, then raised 0.3 bar
        // heights.
        val baseline = (rect.bottom + rect.top - progressHeight * 0.6 - fontMetricsInt.bottom - fontMetricsInt.top) / 2
        canvas.drawText(str, rect.centerX().toFloat(), baseline.toFloat(), mPaint!!)


    }
}
