/*
 * Declares one no-argument callback, onGotoAlbum, that implementers supply.
 */
package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 获取相册的回调
 */
interface IAlbumListener {
    fun onGotoAlbum()
}
