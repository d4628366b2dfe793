/*
 * Kotlin singleton exposing functions from the native DocSeg library. The library is loaded by the
 * object's initializer, which runs on first access to DocSeg, so the first call of any member pays
 * the loading cost, and a loading failure is thrown from that call. Every function here is
 * external, so its behaviour lives in the native code. Callers pass raw image bytes with width and
 * height, and supply their own result arrays or bitmaps.
 */
package com.youdao.ocr.docseg

import android.graphics.Bitmap

object DocSeg {
    /**
     * Runs once per process, before any external function can be invoked.
     */
    init {
        System.loadLibrary("DocSeg")
    }

    external fun initModel(dirDocSeg: String, modelType: String, stablizeCorners: Boolean, refineBorder: Boolean, detIntervalFrames: Int): Boolean

    external fun releaseModels(): Boolean

    /**
     * Unlike inferDocSegYUV, this takes an extra IntArray that the caller must allocate, next to
     * the coordinate array.
     */
    external fun inferMultiDocSegYUV(data: ByteArray, imgWidth: Int, imgHeight: Int, contourMode: Int, clockwiseAngle: Int, coArray: FloatArray, docCount: IntArray): Int

    external fun inferDocSegYUV(data: ByteArray, imgWidth: Int, imgHeight: Int, contourMode: Int, clockwiseAngle: Int, coArray: FloatArray): Int

    external fun inferDocSegYUVWithoutPostproc(data: ByteArray, imgWidth: Int, imgHeight: Int, contourMode: Int, clockwiseAngle: Int, coArray: FloatArray): Int

    /**
     * Returns nothing, so any result can reach the caller only through the arrays and bitmap
     * passed in.
     */
    external fun inferDocSegYUVRetDebugImg(data: ByteArray, imgWidth: Int, imgHeight: Int, contourMode: Int, clockwiseAngle: Int, coArray: FloatArray, resBitmap: Bitmap, bitmapWidth: Int, bitmapHeight: Int)

    /**
     * The caller allocates both output arrays; their needed sizes are not checked on the Kotlin
     * side.
     */
    external fun dewarpPerspectiveAutoWhRetBGR(data: ByteArray, imgWidth: Int, imgHeight: Int,
        docContourFloats: FloatArray, maxTargetWidth: Int, maxTargetHeight: Int,
        dewarpedBGRMat: ByteArray, resWh: IntArray) : Boolean

    external fun dewarpPerspectiveAutoWhRetBitmap(data: ByteArray, imgWidth: Int, imgHeight: Int,
        docContourFloats: FloatArray, maxTargetWidth: Int, maxTargetHeight: Int,
        dewarpedBitmap: Bitmap, resWH: IntArray) : Boolean

    external fun dewarpPerspectiveTargetWhRetBitmap(data: ByteArray, imgWidth: Int, imgHeight: Int,
                                             docContourFloats: FloatArray, targetWidth: Int, targetHeight: Int,
                                             dewarpedBitmap: Bitmap) : Boolean

    external fun dewarpPerspectiveTargetWhRetBGR(data: ByteArray, imgWidth: Int, imgHeight: Int,
                                             docContourFloats: FloatArray, targetWidth: Int, targetHeight: Int,
                                             dewarpedBGRMat: ByteArray) : Boolean

    /**
     * The autoWh flag selects between automatic and caller-given output size in a single entry
     * point, where the other dewarp functions split that choice.
     */
    external fun dewarpWithDocCorners(data: ByteArray, imgWidth: Int, imgHeight: Int,
        docCornerFloats: FloatArray, resBitmap: Bitmap, bitmapWidth: Int, bitmapHeight: Int, autoWh: Boolean): Boolean

    external fun reset(): Int // 重置模型内部状态
}
