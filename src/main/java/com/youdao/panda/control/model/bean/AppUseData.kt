/*
 * Pairs an app's name, package and icon strings with its AppSceneData settings.
 */
package com.youdao.panda.control.model.bean

data class AppUseData(
    var appName: String,
    var packageName: String,
    var appIcon: String,
    var sceneData: AppSceneData
)
