/*
 * Single no-argument callback that implementers use to react to an album request.
 */
package com.youdao.basejlwapper.listener

interface IAlbumListener {
    fun onGotoAlbum()
}
