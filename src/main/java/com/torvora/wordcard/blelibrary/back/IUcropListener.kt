/*
 * Declares one no-argument callback, onCropSuccess, that implementers supply after cropping.
 */
package com.torvora.wordcard.blelibrary.back

/**
 * Describe : ucrop回调
 */
interface IUcropListener {
    fun onCropSuccess()
}
