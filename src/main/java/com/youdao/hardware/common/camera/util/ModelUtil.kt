package com.youdao.hardware.common.camera.util

/**
 * Where the document edge-detection model lives: copied from the assets (tgzw.dat) into the app's files dir.
 */
object ModelUtil {
    /** Path of the model under Context.filesDir. */
    const val EDGE_DETECT_OCR_MODEL_PATH = "docseg/tgzw.dat"

    /** Model type handed to DocSeg.initModel. */
    const val EDGE_DETECT_MODEL_TYPE = "tgzw"
}
