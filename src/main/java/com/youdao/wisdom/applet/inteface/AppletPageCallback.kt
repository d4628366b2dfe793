/*
 * Lets a page show or hide its loading view.
 */
package com.youdao.wisdom.applet.inteface

interface AppletPageCallback {
    fun showLoadingView()

    fun dismissLoadingView()
}
