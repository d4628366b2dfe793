/*
 * Ties a scene's id and display name to that scene's SceneData.
 */
package com.youdao.panda.control.model.bean

data class ControlItem(
    var sceneId: String,
    var sceneName: String,
    var sceneData: SceneData
)
