/*
 * Stacks a camera preview with a contour overlay and feeds sampled camera frames to that overlay
 * for edge detection. The init block inflates the camera layout into this FrameLayout, then adds
 * the MultiContourPathView so it draws above the PreviewView. Callers route analysis frames
 * through postNV21Frame, which drops most frames, converts the chosen one to NV21 and hands it to
 * the overlay with a matrix from image to view coordinates. needEdgeBorder and frameCount are
 * shared by the frame path and the reset path: turning detection off makes each later frame close
 * at once, and cleanBorderPath restarts the frame count.
 */
package com.youdao.pandabook.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import com.youdao.hardware.common.camera.util.SizeUtils2
import com.youdao.hardware.common.camera.widget.MultiContourPathView
import com.youdao.pandabook.databinding.PandaLayoutCameraBinding
import java.nio.ByteBuffer
import kotlin.math.min

class MultiEdgeBorderPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val edgeView: MultiContourPathView
    private val edgePointArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f) //边缘检测的点
    private val resWHArray = intArrayOf(0, 0)
    private val binding: PandaLayoutCameraBinding

    private var frameCount = 0
    private var isStartSave = false

    //是否需要识别边框
    private var needEdgeBorder = true

    init {
        edgeView = MultiContourPathView(context, attrs, defStyleAttr)
        binding = PandaLayoutCameraBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Added after the inflated layout, so it sits above the preview in drawing order.
        addView(edgeView)
    }

    fun setIsStartSave(isStartSave: Boolean) {
        this.isStartSave = isStartSave
    }

    fun cleanBorderPath() {
        edgeView.cleanBorderPath()
        //清空角点，防止上次识别的边角点对本次识别造成影响
        edgeView.resetEdge()
        // Restarting the count means two more frames are dropped before the next detection runs.
        frameCount = 0
    }

    fun releaseEdge(): Boolean {
        return edgeView.releaseEdge()
    }

    fun getPreview(): PreviewView {
        return binding.preview
    }

    fun setEdgeBorderListener(listener: MultiContourPathView.EdgeBorderListener) {
        edgeView.setEdgeBorderListener(listener)
    }

    /**
     * 是否需要识别边框
     */
    fun needEdgeBorder(needBorder: Boolean) {
        needEdgeBorder = needBorder
        if (!needEdgeBorder) {
            // New frames stop reaching detection at once, while the drawn border is cleared 500 ms
            // later through the view's message queue; setting true again before then does not
            // cancel that pending clear.
            postDelayed({ cleanBorderPath() }, 500)
        }
    }

    /**
     * 处理nv21数据的流程
     */
    fun postNV21Frame(image: ImageProxy) {
        // Each path through this method closes the ImageProxy exactly once, either directly on an
        // early return or later in the detection callback.
        if (!needEdgeBorder){
            image.close()
            return
        }

        // Samples one frame in three: counts 0 and 1 are incremented and dropped, count 2 is
        // processed and then reset to 0, so the 3rd, 6th, 9th frames reach detection.
        if (frameCount != 2) {
            frameCount++
            image.close()
            return
        }

        //最终输出的nv21数据
        val nv21 = image.yuv420888ToNV21()

        //图片数据流的宽高
        val imgSize: Size = if (image.imageInfo.rotationDegrees == 90 ||
            image.imageInfo.rotationDegrees == 270
        ) {
            // At 90 or 270 degrees the upright picture is the buffer turned sideways, so width and
            // height swap; a 640x480 buffer at 90 degrees is mapped as 480x640.
            Size(image.height, image.width)
        } else {
            Size(
                image.width,
                image.height
            )
        }

        // The unswapped size matches the byte layout of the nv21 array, which is passed alongside
        // the rotation.
        val imgRealSize = Size(image.width, image.height)

        //视图大小
        val viewSize =
            Size(width, height)
        // FIT_XY maps the upright image onto the whole view, scaling each axis on its own.
        val matrix =
            SizeUtils2.mapMatrix(imgSize, viewSize, ImageView.ScaleType.FIT_XY)
        edgeView.execEdgeDetection(
            nv21,
            imgRealSize,
            matrix,
            image.imageInfo.rotationDegrees
        ) {
            // The image is closed only when this callback runs, so the frame stays held until
            // then.
            image.close()
        }
        //次数置0，在计算一次
        frameCount = 0
    }

    /**
     * Copies the three YUV_420_888 planes into one NV21 array: all luma rows without their row
     * padding, followed by interleaved V and U samples.
     */
    fun ImageProxy.yuv420888ToNV21(): ByteArray {
        val planes: Array<ImageProxy.PlaneProxy> = planes
        val yPlane: ImageProxy.PlaneProxy = planes[0]
        val uPlane: ImageProxy.PlaneProxy = planes[1]
        val vPlane: ImageProxy.PlaneProxy = planes[2]
        val yBuffer: ByteBuffer = yPlane.buffer
        val uBuffer: ByteBuffer = uPlane.buffer
        val vBuffer: ByteBuffer = vPlane.buffer

        // rewind buffers to the start
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()

        val ySize: Int = yBuffer.remaining()
        var position = 0

        // buffer to hold YUV bytes
        val nv21: ByteArray = ByteArray(width * height / 2 + ySize)

        // populate the array with the y data
        for (row in 0 until height) {
            // Copies one row of width luma bytes, and the next statement skips the padding; with
            // width 640 and rowStride 704 the position goes from 0 to 640 and then to 704, the
            // start of the next row.
            yBuffer.get(
                nv21, position,
                width
            )
            position += width
            // Capped at ySize because the last row can be shorter than rowStride, and
            // ByteBuffer.position throws for a value past the limit.
            yBuffer.position(
                Math.min(
                    ySize,
                    yBuffer.position() - width + yPlane.rowStride
                )
            )
        }
        // Chroma is subsampled by two in each direction, so a 640x480 frame gives 240 rows of 320
        // V/U pairs.
        val chromaHeight: Int = height / 2
        val chromaWidth: Int = width / 2
        val vRowStride: Int = vPlane.rowStride
        val uRowStride: Int = uPlane.rowStride
        val vPixelStride: Int = vPlane.pixelStride
        val uPixelStride: Int = uPlane.pixelStride

        // interleave the u and v frames, filling up the rest of the buffer
        val vLineBuffer = ByteArray(vRowStride)
        val uLineBuffer = ByteArray(uRowStride)
        // Each chroma row is read into a line buffer, with the read length cut to what remains,
        // since the final row may end before rowStride.
        for (row in 0 until chromaHeight) {

            // make sure the entire line of v is in the buffer
            val vRemaining: Int = min(vRowStride, vBuffer.remaining())
            vBuffer.get(vLineBuffer, 0, vRemaining)
            uBuffer.get(uLineBuffer, 0, uRowStride.coerceAtMost(uBuffer.remaining()))
            var vLineBufferPosition = 0
            var uLineBufferPosition = 0
            for (col in 0 until chromaWidth) {
                // V is written before U, which is the NV21 order; pixelStride steps over bytes
                // that belong to the other chroma plane when the planes share memory (pixelStride
                // 2).
                nv21[position++] = vLineBuffer[vLineBufferPosition]
                nv21[position++] = uLineBuffer[uLineBufferPosition]
                vLineBufferPosition += vPixelStride
                uLineBufferPosition += uPixelStride
            }
        }
        return nv21
    }

    fun setMaxEdgeBorderCount(count: Int) {
        edgeView.setMaxEdgeBorderCount(count)
    }

}
