/*
 * Holds the string keys that name each points task, and each constant's value equals its own name.
 * PointsTaskDispatcher uses these keys in two ways: to look up a task's missionCode, and as the
 * last path segment of the deeplink it builds. A value here must therefore match both the
 * missionCode the task list carries and the path the deeplink router handles. openWebView is the
 * one key the dispatcher checks by value; for it, the deeplink itself is added as a url parameter.
 */
package com.youdao.wisdom.helper

object PointsKey {
    const val changeHeadImage = "changeHeadImage"

    const val changeNickname = "changeNickname"

    const val bindDevice = "bindDevice"

    const val changeLearnStage = "changeLearnStage"

    const val changeEnglishBookVersion = "changeEnglishBookVersion"

    const val kousuanpigai = "kousuanpigai"

    const val zuowenpigai = "zuowenpigai"

    const val shijuancachu = "shijuancachu"

    const val shijuandaochu = "shijuandaochu"

    const val zicidayin = "zicidayin"

    const val liulanwenzhang = "liulanwenzhang"

    const val fenxiangwenzhang = "fenxiangwenzhang"

    const val dictpenaddwordbook = "dictpenaddwordbook"

    const val dictpenusewordbook = "dictpenusewordbook"

    const val dictpenusemusic = "dictpenusemusic"

    const val dictpenuseyunting = "dictpenuseyunting"

    const val dictpenusecontrol = "dictpenusecontrol"

    const val apollousemusic = "apollousemusic"

    const val apollouseyunting = "apollouseyunting"

    const val apollouselearningreport = "apollouselearningreport"

    const val apollousecontrol = "apollousecontrol"

    const val apollosharefollow = "apollosharefollow"

    const val pandahomework = "pandahomework"

    const val pandazuoyepigai = "pandazuoyepigai"

    const val pandashipinfudao = "pandashipinfudao"

    const val pandaxueqingbaogao = "pandaxueqingbaogao"

    const val pandausecontrol = "pandausecontrol"

    const val aladdinxueqingbaogao = "aladdinxueqingbaogao"

    const val aladdinxuexijihua = "aladdinxuexijihua"

    const val aladdinzuoyeguanli = "aladdinzuoyeguanli"

    const val aladdintonghua = "aladdintonghua"

    const val aladdinliuyan = "aladdinliuyan"

    const val openWebView = "openWebView"
}
