/*
 * One controllable scene: its id, name and description, an optional state, and optional lists of
 * scenes to open or close along with it.
 */
package com.youdao.aladdin.control.model.bean

data class ControlItem(
        var sceneId: String,
        var sceneName: String,              // 场景名字
        var sceneInfo: String,              // 场景描述
        var sceneData: SceneData?,          // 场景数据
        var openScenes: List<String>?,      // 需要一起打开的联动
        var closeScenes: List<String>?
)
