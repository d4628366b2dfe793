/*
 * Draws a horizontal progress track whose filled part uses a gradient, with a stretched bubble
 * bitmap above the fill end that shows the value as a percent or as "progress/max". Every
 * constructor calls initPaint, which prepares the one shared Paint, converts the bar height to
 * pixels and decodes the bubble bitmap. The setters only store values, and only setProgressValue
 * asks for a redraw. onMeasure derives the wrap height from the bar height, and onDraw derives all
 * geometry from the measured size and progressHeight.
 */
package com.youdao.wordcard.sdk.widget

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
import com.youdao.wordcard.sdk.R
import kotlin.math.max

/**
 * 黄色进度条
 */
class ToastThemeProgressBar : View {

    /**
     * Shared by every drawing step; onDraw changes its shader, color and stroke width between
     * steps, so the order of those changes matters.
     */
    private lateinit var mPaint: Paint
    /**
     * Start and end colors of the gradient on the filled part.
     */
    private val mColors: IntArray = intArrayOf(Color.parseColor("#FCAC0B"),Color.parseColor("#FF9011"))
    private val backgroundColor: Int = Color.parseColor("#FFF5DC")

    //进度
    private var progress:Int = 30
    //进度最大值
    private var progressMax:Int = 100
    //进度条主体的高度
    private var progressHeight: Int = 18
    //展示样式 0表示百分比 其他表示分数
    private var showType:Int = 0
    //气泡背景
    private var tvBg: Bitmap? = null

    /**
     * Each constructor calls initPaint, so the lateinit mPaint exists before any draw.
     */
    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    //初始化画笔
    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true //消除锯齿
        mPaint.style = Paint.Style.FILL
        mPaint.strokeCap = Paint.Cap.ROUND

        // Overrides the field default of 18; onMeasure and onDraw scale all sizes from this pixel
        // value.
        progressHeight =  DisplayUtil.dip2px(context, 14f)
        mPaint.textSize = DisplayUtil.sp2px(context, 12f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.isFakeBoldText = false
        // Decoded once here; onDraw stretches it into the bubble rectangle each pass.
        tvBg = BitmapFactory.decodeResource(context.resources, R.mipmap.ydcard_icon_toast_theme_progress)
    }

    /**
     *  设置最大进度
     *  @param max  Int
     */
    fun setProgressMaxValue(max: Int){
        // Only stored, with no redraw. onDraw divides by this value, so it must be nonzero.
        progressMax = max
    }

    /**
     *  设置展示类型
     *  @param newShowType  Int
     */
    fun setShowType(newShowType: Int){
        // 0 shows a percent, any other value shows "progress/max"; the change shows at the next
        // redraw.
        showType = newShowType
    }

    /**
     *  更新进度并重绘
     *  @param progressValue       当前进度
     */
    fun setProgressValue(progressValue:Int){
        // Not clamped to 0..progressMax.
        progress = progressValue
        try {
            invalidate()
        } catch (e: Exception) {
        }
    }


    /**
     * 测量view 的大小，parent 会给我们提供一个 大小/And 测量方式
     * 提供：
     * widthMeasureSpec  View的水平方向的类型 + 大小 =》32位只有高2位有类型
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec) //View的水平方向类型
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)  //View的水平方向大小

        // UNSPECIFIED gives 0, and AT_MOST gives only the horizontal padding; a width of 0 makes
        // onDraw return early.
        val widthResult: Int = when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                widthSpecSize//精准的宽度
            }
            MeasureSpec.AT_MOST -> {
                //wrap
                paddingLeft + paddingRight
            }
            else -> {
                0
            }
        }
        //把测量得宽高 返回给mParent
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        val heightResult = when(heightSpecMode){
            MeasureSpec.EXACTLY -> {
                heightSpecSize;
            }
            // Wrap height is 4.5 bar heights plus padding, e.g. progressHeight 28 gives 126 px,
            // leaving room for the bubble above the bar.
            MeasureSpec.AT_MOST -> {//一般都是  AT_MOST
                (4.5f * progressHeight).toInt() + paddingTop + paddingBottom;
            }
            else -> {
                0
            }
        }
        setMeasuredDimension(widthResult, heightResult)
    }

    /**
     * 由于之前View 给它的大小  在它自己的onMeasure里  去使用怎样去用
     * canvas 就是我们用来完成绘制工作的 具备绘制的能力
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth//真实的宽度
        val height = measuredHeight//真实的高度
        // Nothing is drawn until the view has a positive size.
        if (width <= 0 || height <= 0) return

        // Leaves two bar heights on each side so the bubble can overhang the ends; e.g. width 400
        // and height 28 give progressWidth 288 and startX 56.
        val progressWidth = width - progressHeight * 4//贴图操作坐标系为左上角起始
        //进度条开始位置
        val startX = ((width - progressWidth) / 2).toFloat()
        //进度条纵坐标
        val progressY = height / 2 + progressHeight * 1.25f


        mPaint.shader = null
        mPaint.strokeWidth = progressHeight.toFloat()
        mPaint.color = backgroundColor
        // The unfilled background runs from the fill end to the track end, using integer math:
        // progress 30 of 100 gives 30*288/100 = 86, so it starts at 142.
        canvas.drawLine(startX + progress * progressWidth / progressMax, progressY, startX + progressWidth, progressY, mPaint);

        if(progress > 0){
            // The gradient spans from x = 0 to the track end rather than only the filled length,
            // so the color at the fill end depends on progress.
            mPaint.shader = LinearGradient(0f, 0f, startX + progressWidth, 0f, mColors, null, Shader.TileMode.CLAMP)
            canvas.drawLine(startX, progressY, startX + progress * progressWidth / progressMax, progressY, mPaint);
        }

        // The shader is cleared so the text is drawn in a solid color.
        mPaint.color = Color.parseColor("#8E4C00")
        mPaint.shader = null
        mPaint.strokeWidth = 0f

        // 进度数值
        val cardX = (startX + progressWidth * progress / progressMax).toInt() - (progressHeight * 1.5f).toInt()
        // The bubble top sits 2.8 bar heights above the track center and the bubble is 2 heights
        // tall, so its bottom is 0.8 heights above the center.
        val cardY = progressY - progressHeight * 2.8f

        // Percent uses integer division: 1 of 3 gives "33%".
        val  progressTxt = if(showType == 0){
            "${progress * 100 / progressMax}%"
        }else{
            "$progress/$progressMax"
        }

        // Width is the bar height times max(length*0.8, 2.8). For "30%", 2.4 is below 2.8, so it
        // is 2.8*28 = 78 px.
        val dst = Rect(
            cardX.toInt(),
            cardY.toInt(),
            cardX.toInt() + (progressHeight * max(progressTxt.length * 0.8f,2.8f)).toInt(),
            (cardY + progressHeight * 2f).toInt())
        //绘制气泡
        canvas.drawBitmap(tvBg!!, null, dst, null)

        val fontMetrics: Paint.FontMetricsInt = mPaint.fontMetricsInt
        // This centers the text vertically in the bubble after moving the box up by 0.3 bar
        // heights, i.e. half of 0.6.
        val baseline = (dst.bottom + dst.top - progressHeight * 0.6f - fontMetrics.bottom - fontMetrics.top) / 2f

        //绘制文字
        canvas.drawText(progressTxt, dst.centerX().toFloat(),baseline, mPaint)

    }
}
