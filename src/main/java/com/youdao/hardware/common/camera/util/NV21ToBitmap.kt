/*
 * Converts NV21 frames to ARGB_8888 bitmaps with RenderScript's YUV-to-RGB intrinsic. The context
 * and intrinsic are made once per instance and reused, while every call builds new input and
 * output allocations.
 */
package com.youdao.hardware.common.camera.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type

class NV21ToBitmap(context: Context) {

    private val rs: RenderScript = RenderScript.create(context)
    private val yuvToRgbIntrinsic: ScriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))

    fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        // The input is one flat byte buffer sized to the whole array; a 640×480 NV21 frame gives
        // 460800 bytes.
        val elemType = Type.Builder(rs, Element.U8(rs)).setX(nv21.size).create()
        val inputAllocation = Allocation.createTyped(rs, elemType, Allocation.USAGE_SCRIPT)

        val rgbaType =
            Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height).create()
        // The output holds width×height RGBA cells, matching the bitmap below so that copyTo sizes
        // agree.
        val outputAllocation = Allocation.createTyped(rs, rgbaType, Allocation.USAGE_SCRIPT)
        inputAllocation.copyFrom(nv21)
        yuvToRgbIntrinsic.setInput(inputAllocation)
        yuvToRgbIntrinsic.forEach(outputAllocation)
        // ARGB_8888 uses four bytes per pixel, matching the RGBA_8888 element.
        val bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        outputAllocation.copyTo(bmpout)
        return bmpout
    }
}
