/*
 * Immutable scene record holding an id, a name and its nested nullable settings.
 */
package com.youdao.aladdin.control.model.bean

data class SceneBean(
    val sceneId: String,
    val sceneName: String,
    val sceneData: SceneDataBean
)
