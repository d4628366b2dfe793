/*
 * Lazily created singleton that passes YUV frames and settings through to DocSeg for document edge
 * detection and perspective dewarping. initEdgeDetection loads a model. The getEdge* methods run
 * detection, filling a caller-supplied float array. dewarpPic writes into a given Bitmap, and
 * reset and releaseEdgeModel forward to DocSeg. The wrapper keeps no state beyond its instance, so
 * any call order is left to DocSeg.
 */
package com.youdao.hardware.common.camera.manager

import android.graphics.Bitmap

import com.youdao.ocr.docseg.DocSeg

class YUVManager private constructor() {
    companion object {
        private lateinit var instance: YUVManager
        fun getInstance(): YUVManager {
            // The instance is made on the first getInstance call, when the lateinit property is
            // still unset.
            if (!::instance.isInitialized) {
                instance = YUVManager()
            }
            return instance
        }
    }

    fun initEdgeDetection(
        modelPath: String, modelType: String, stablizeCorners: Boolean,
        refineBorder: Boolean, detIntervalFrames: Int
    ): Boolean {
        return DocSeg.initModel(
            modelPath,
            modelType,
            stablizeCorners,
            refineBorder,
            detIntervalFrames
        )
    }

    fun getEdgeDetectionResult(
        data: ByteArray, imgWidth: Int, imgHeight: Int,
        coArray: FloatArray, contourMode: Int = 0, clockwiseAngle: Int = 0
    ): Int {
        // DocSeg takes contourMode and clockwiseAngle before coArray, which is the reverse of this
        // method's parameter order.
        return DocSeg.inferDocSegYUV(
            data,
            imgWidth,
            imgHeight,
            contourMode,
            clockwiseAngle,
            coArray
        )
    }

    /**
     * The default 8-element array is created inside the call, so a caller that omits coArray
     * cannot read what was written into it.
     */
    fun getEdgeResult(
        data: ByteArray, imgWidth: Int, imgHeight: Int,
        coArray: FloatArray = FloatArray(8), contourMode: Int = 0, clockwiseAngle: Int = 0
    ): Int {
        return DocSeg.inferDocSegYUVWithoutPostproc(
            data,
            imgWidth,
            imgHeight,
            contourMode,
            clockwiseAngle,
            coArray
        )
    }

    /**
     * This overload is chosen only when docCount is given. Passing just data, width and height
     * resolves to the 8-float version above.
     */
    fun getEdgeResult(
        data: ByteArray, imgWidth: Int, imgHeight: Int,
        coArray: FloatArray = FloatArray(64),
        docCount: IntArray, contourMode: Int = 0,
        clockwiseAngle: Int = 0
    ): Int {
        return DocSeg.inferMultiDocSegYUV(
            data,
            imgWidth,
            imgHeight,
            contourMode,
            clockwiseAngle,
            coArray,
            docCount
        )
    }

    fun releaseEdgeModel(): Boolean {
        return DocSeg.releaseModels()
    }

    fun dewarpPic(
        data: ByteArray, imgWidth: Int, imgHeight: Int,
        picPoints: FloatArray, resultBitmap: Bitmap,
        bitmapWidth: Int, bitmapHeight: Int, resWH: IntArray
    ): Boolean {
        // picPoints goes ahead of the bitmap size here, and resultBitmap follows it, unlike this
        // method's own order.
        return DocSeg.dewarpPerspectiveAutoWhRetBitmap(
            data,
            imgWidth,
            imgHeight,
            picPoints,
            bitmapWidth,
            bitmapHeight,
            resultBitmap,
            resWH
        )
    }

    fun reset(): Int {
        return DocSeg.reset()
    }


}
