/*
 * Runs an edge-detection model on camera YUV frames and draws each detected quadrilateral as a
 * stroked, translucent-filled path. On attach, a dedicated handler thread copies the model file
 * out of assets if it is absent, initializes the detector and then sets a flag; until that flag is
 * set, execEdgeDetection only calls its callback. Frames go to a one-thread pool that fills a
 * shared corner array and document count, maps the corners through the caller's matrix, and posts
 * the status and a path rebuild to the UI thread. Detach clears the flag and stops both background
 * threads.
 */
package com.youdao.hardware.common.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Size
import android.view.View
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.youdao.aladdin.common.R
import com.youdao.hardware.common.camera.manager.YUVManager
import com.youdao.hardware.common.camera.util.ModelUtil
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class MultiContourPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Status codes are posted to the UI thread: DETECT_START before each frame, then DETECTING,
     * DETECT_SUCCESS or DETECT_FAIL from the native result.
     */
    interface EdgeBorderListener {


        fun onStatusChange(status: Int)

        companion object {
            const val DETECT_FAIL = 0
            const val DETECTING = 1
            const val DETECT_SUCCESS = 2
            const val DETECT_START = -1
        }
    }

    private val path = Path()

    private lateinit var pathStrokePaint: Paint
    private lateinit var pathFillPaint: Paint
    private val edgeHandlerThread = HandlerThread("edge-thread").also { it.start() }
    private val edgeHandler = Handler(edgeHandlerThread.looper)
    private val edgeInit = AtomicBoolean(false)
    /**
     * Holds up to 8 quadrilaterals of 4 corners as x,y pairs, 8 floats per document. The worker
     * thread writes it and the UI thread reads it.
     */
    private val edgePointArray = FloatArray(8 * 8)
    private val edgePointArray1 = FloatArray(8)
    /**
     * A one-element array, so the native call can write back how many documents it found.
     */
    private val edgeDocCount = intArrayOf(0)
    private var edgeBorderListener: EdgeBorderListener? = null

    /**
     * One worker with a queue of 5. When the queue is full, the oldest waiting frame is dropped,
     * so newer frames are kept.
     */
    private val threadPoolExecutor = ThreadPoolExecutor(
        1, 1, 1, TimeUnit.SECONDS,
        LinkedBlockingQueue(5),
        ThreadPoolExecutor.DiscardOldestPolicy()
    )


    private var pathStrokeWidth = CONTOUR_PATH_WIDTH_DEFAULT
    private val pathFillColor: Int
    private val pathStrokeColor: Int

    /**
     * Caps how many detected borders refreshPath1 draws. The default is 1.
     */
    private var maxEdgeBorderCount = 1

    init {

        // Each attribute is read as an integer. A missing attribute falls back to the companion
        // defaults.
        context.obtainStyledAttributes(attrs, R.styleable.MultiContourPathView).apply {
            pathFillColor = getInteger(
                R.styleable.MultiContourPathView_contourPathFillColor,
                Color.parseColor(CONTOUR_PATH_Fill_COLOR_DEFAULT)
            )
            pathStrokeColor = getInteger(
                R.styleable.MultiContourPathView_contourPathStrokeColor,
                Color.parseColor(CONTOUR_PATH_STROKE_COLOR_DEFAULT)
            )
            pathStrokeWidth = getInteger(
                R.styleable.MultiContourPathView_contourPathWidth,
                CONTOUR_PATH_WIDTH_DEFAULT
            )
            recycle()

            pathStrokePaint = Paint().apply {
                color = pathStrokeColor
                isAntiAlias = true
                strokeWidth = pathStrokeWidth.toFloat()
                style = Paint.Style.STROKE
            }

            pathFillPaint = Paint().apply {
                color = pathFillColor
                isAntiAlias = true
                // This replaces any alpha in pathFillColor, so the fill is 38/255, about 15%
                // opaque, whatever the attribute says.
                alpha = 38
                style = Paint.Style.FILL
            }
        }

    }

    /**
     * Maximum number of detected borders to draw, from 1 to 8.
     */
    fun setMaxEdgeBorderCount(count: Int) {
        // The upper bound matches the 8 documents that edgePointArray can hold.
        if (count < 1 || count > 8) {
            throw IllegalArgumentException("边缘检测框识别页数不在限定范围内！")
        }
        maxEdgeBorderCount = count
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Both paints draw the same path. After a reset the path is empty and nothing appears.
        canvas?.drawPath(path, pathStrokePaint)
        canvas?.drawPath(path, pathFillPaint)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The model copy and the native init run on the edge thread, which keeps disk and model
        // work off the UI thread.
        edgeHandler.post {
            val edgeModelFile = File(context.filesDir, ModelUtil.EDGE_DETECT_OCR_MODEL_PATH)
            if (edgeModelFile.exists()) {
                val time = System.currentTimeMillis()
                Timber.d("time3:${time}")
                YUVManager.getInstance().initEdgeDetection(
                    edgeModelFile.path,
                    ModelUtil.EDGE_DETECT_MODEL_TYPE,
                    true,
                    true,
                    6
                )
                Timber.d("time4:${System.currentTimeMillis() - time}")
            } else {
                // On first run, an empty file is created, the asset is copied into it, and then
                // the detector is initialized with the same arguments as above.
                FileUtils.createOrExistsFile(edgeModelFile)
                val inputStream = resources.assets.open("tgzw.dat")
                FileIOUtils.writeFileFromIS(edgeModelFile, inputStream)
                YUVManager.getInstance().initEdgeDetection(
                    edgeModelFile.path,
                    ModelUtil.EDGE_DETECT_MODEL_TYPE,
                    true,
                    true,
                    6
                )
            }
            // Set only after init returns. execEdgeDetection reads it to decide whether to run.
            edgeInit.set(true)
        }

    }


    fun cleanBorderPath() {
        path.reset()
        invalidate()
    }

    fun setEdgeBorderListener(listener: EdgeBorderListener?) {
        edgeBorderListener = listener
    }


    fun execEdgeDetection(
        yuvBytes: ByteArray,
        imageSize: Size,
        edgePointMatrix: Matrix,
        clockwiseAngle: Int,
        closeCallBack: (() -> Unit)? = null
    ) {
        // Before init or after detach, the frame is skipped but the callback still runs, so the
        // caller is always notified.
        if (!edgeInit.get()) {
            closeCallBack?.invoke()
            return
        }

        threadPoolExecutor.execute {
            sendStatus(EdgeBorderListener.DETECT_START)
            // Resetting the count means a call that reports no documents leaves zero, which
            // produces an empty path.
            edgeDocCount[0] = 0
            val resultStatus = YUVManager.getInstance().getEdgeResult(
                yuvBytes,
                imageSize.width,
                imageSize.height,
                edgePointArray,
                edgeDocCount,
                clockwiseAngle = clockwiseAngle
            )
            // Only for status 1 or 2 are all 32 points transformed in place through the caller's
            // matrix.
            if (resultStatus > 0) {
                //映射角度旋转产生的坐标变换
                edgePointMatrix.mapPoints(edgePointArray)
            }
            // 1 maps to DETECTING and 2 to DETECT_SUCCESS. Any other value, such as 0 or a
            // negative, maps to DETECT_FAIL.
            sendStatus(
                when (resultStatus) {
                    1 -> EdgeBorderListener.DETECTING
                    2 -> EdgeBorderListener.DETECT_SUCCESS
                    else -> EdgeBorderListener.DETECT_FAIL
                }
            )

            // The count is read on the worker before posting, so the UI uses the count from this
            // frame.
            val docCount = edgeDocCount[0]

            post {
                refreshPath1(docCount)
            }
            // Runs on the worker thread, possibly before the posted path rebuild has drawn.
            closeCallBack?.invoke()
        }
    }

    /**
     * Each document is x0,y0…x3,y3 at offset index×8. For example, with docCount 3 and a max of 2,
     * floats 0–7 and 8–15 become two closed quadrilaterals. A docCount of 0 clears the previous
     * border.
     */
    private fun refreshPath1(docCount: Int) {
        path.reset()
        val countTmp = docCount.coerceAtMost(maxEdgeBorderCount)
        var startIndexTmp = 0
        for (i in 0 until countTmp) {
            val startIndex = startIndexTmp++ * 8
            path.moveTo(edgePointArray[0 + startIndex], edgePointArray[1 + startIndex])
            Timber.d("point[0]: ${edgePointArray[0 + startIndex]}_${edgePointArray[1 + startIndex]}")
            for (i in 1 until 4) {
                path.lineTo(
                    edgePointArray[i * 2 + startIndex],
                    edgePointArray[i * 2 + 1 + startIndex]
                )
                Timber.d("point$i: ${edgePointArray[i * 2 + startIndex]}_${edgePointArray[i * 2 + 1 + startIndex]}")
            }
            path.close()
        }
        invalidate()
    }


    /**
     * Draws only the first quadrilateral when the status is positive. Otherwise it logs and leaves
     * the path empty, which clears the view.
     */
    private fun refreshPath(resultStatus: Int) {
        path.reset()
        if (resultStatus > 0) {
            path.moveTo(edgePointArray[0], edgePointArray[1])
            Timber.d("point[0]: ${edgePointArray[0]}_${edgePointArray[1]}")
            for (i in 1 until 4) {
                path.lineTo(edgePointArray[i * 2], edgePointArray[i * 2 + 1])
                Timber.d("point$i: ${edgePointArray[i * 2]}_${edgePointArray[i * 2 + 1]}")
            }
            path.close()
        } else {
            Timber.d("未检测到边缘  ====》")
        }
        invalidate()
    }

    /**
     * Posting keeps listener calls on the UI thread, in the order they were sent.
     */
    private fun sendStatus(status: Int) {
        post {
            edgeBorderListener?.onStatusChange(status)
        }
    }

    fun resetEdge() = YUVManager.getInstance().reset()

    fun releaseEdge() = YUVManager.getInstance().releaseEdgeModel()

    /**
     * Clearing the flag first makes later execEdgeDetection calls return at once. quit drops any
     * pending init message, and shutdownNow discards queued frames and interrupts the running one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        edgeInit.set(false)
        edgeHandlerThread.quit()
        try {
            threadPoolExecutor.shutdownNow()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    companion object {
        /**
         * The alpha byte in this default is overridden by the fixed fill alpha of 38.
         */
        private const val CONTOUR_PATH_Fill_COLOR_DEFAULT = "#264492FF"
        private const val CONTOUR_PATH_STROKE_COLOR_DEFAULT = "#4492FF"
        private const val CONTOUR_PATH_WIDTH_DEFAULT = 4
    }

}
