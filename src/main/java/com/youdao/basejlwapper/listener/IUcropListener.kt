/*
 * Single no-argument callback that signals a crop completed successfully.
 */
package com.youdao.basejlwapper.listener

interface IUcropListener {
    fun onCropSuccess()
}
