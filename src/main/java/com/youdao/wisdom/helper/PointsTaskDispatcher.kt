/*
 * Turns a points task from the task list into a deeplink and hands it to the deeplink router, so
 * the user is taken to where the task can be done. A fixed table, filled once when the object is
 * first used, maps each missionCode to a base ydwisdom URL. dispatchTask looks the task up there
 * and appends the points parameters that the target screen reads back for reporting. It then fires
 * an Intent through DeepLinkWisdom with the application context. Completed tasks and codes with no
 * entry are dropped silently.
 */
package com.youdao.wisdom.helper

import android.content.Intent
import android.net.Uri
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.YDUrl
import com.youdao.wisdom.deeplink.DeepLinkWisdom
import com.youdao.wisdom.services.bean.TaskListResult

object PointsTaskDispatcher {
    /**
     * Public and mutable, so entries added elsewhere at runtime are dispatched the same way. Keys
     * are PointsKey values; values are deeplinks whose path segment repeats the key.
     */
    val task2DeeplinkMap = HashMap<String, String>()

    /**
     * Entries before dictpenusewordbook carry no query string, so dispatchTask tags them
     * pointsReportFrom=all. The rest already carry pointsReportFrom=pointsTask, which is kept. A
     * later put with the same key replaces the earlier value.
     */
    init {
        task2DeeplinkMap[PointsKey.changeHeadImage] =
                "ydwisdom://youdao.com/${PointsKey.changeHeadImage}" // 修改头像
        task2DeeplinkMap[PointsKey.changeNickname] =
                "ydwisdom://youdao.com/${PointsKey.changeNickname}" // 修改昵称
        task2DeeplinkMap[PointsKey.bindDevice] =
                "ydwisdom://youdao.com/${PointsKey.bindDevice}" // 绑定产品
        task2DeeplinkMap[PointsKey.changeLearnStage] =
                "ydwisdom://youdao.com/${PointsKey.changeLearnStage}" // 修改学段
        task2DeeplinkMap[PointsKey.changeEnglishBookVersion] =
                "ydwisdom://youdao.com/${PointsKey.changeEnglishBookVersion}" // 修改教材版本
        task2DeeplinkMap[PointsKey.kousuanpigai] =
                "ydwisdom://youdao.com/${PointsKey.kousuanpigai}" // 口算批改
        task2DeeplinkMap[PointsKey.zuowenpigai] =
                "ydwisdom://youdao.com/${PointsKey.zuowenpigai}" // 作文批改
        task2DeeplinkMap[PointsKey.shijuancachu] =
                "ydwisdom://youdao.com/${PointsKey.shijuancachu}"
        task2DeeplinkMap[PointsKey.shijuandaochu] =
                "ydwisdom://youdao.com/${PointsKey.shijuandaochu}" // 试卷导出
        task2DeeplinkMap[PointsKey.zicidayin] =
                "ydwisdom://youdao.com/${PointsKey.zicidayin}" // 字词打印
        task2DeeplinkMap[PointsKey.liulanwenzhang] =
                "ydwisdom://youdao.com/${PointsKey.liulanwenzhang}" // 浏览文章
        task2DeeplinkMap[PointsKey.fenxiangwenzhang] =
                "ydwisdom://youdao.com/${PointsKey.fenxiangwenzhang}" // 分享文章

        task2DeeplinkMap[PointsKey.dictpenaddwordbook] =
                "ydwisdom://youdao.com/${PointsKey.dictpenaddwordbook}" // 加入生词本
        task2DeeplinkMap[PointsKey.dictpenusewordbook] =
                "ydwisdom://youdao.com/${PointsKey.dictpenusewordbook}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.dictpenusemusic] =
                "ydwisdom://youdao.com/${PointsKey.dictpenusemusic}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.dictpenuseyunting] =
                "ydwisdom://youdao.com/${PointsKey.dictpenuseyunting}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.dictpenusemusic] =
                "ydwisdom://youdao.com/${PointsKey.dictpenusemusic}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.dictpenusecontrol] =
                "ydwisdom://youdao.com/${PointsKey.dictpenusecontrol}?pointsReportFrom=pointsTask"

        task2DeeplinkMap[PointsKey.apollousemusic] =
                "ydwisdom://youdao.com/${PointsKey.apollousemusic}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.apollouseyunting] =
                "ydwisdom://youdao.com/${PointsKey.apollouseyunting}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.apollouselearningreport] =
                "ydwisdom://youdao.com/${PointsKey.apollouselearningreport}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.apollousecontrol] =
                "ydwisdom://youdao.com/${PointsKey.apollousecontrol}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.apollosharefollow] =
                "ydwisdom://youdao.com/${PointsKey.apollosharefollow}?pointsReportFrom=pointsTask"

        task2DeeplinkMap[PointsKey.pandahomework] =
                "ydwisdom://youdao.com/${PointsKey.pandahomework}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.pandazuoyepigai] =
                "ydwisdom://youdao.com/${PointsKey.pandazuoyepigai}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.pandashipinfudao] =
                "ydwisdom://youdao.com/${PointsKey.pandashipinfudao}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.pandaxueqingbaogao] =
                "ydwisdom://youdao.com/${PointsKey.pandaxueqingbaogao}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.pandausecontrol] =
                "ydwisdom://youdao.com/${PointsKey.pandausecontrol}?pointsReportFrom=pointsTask"

        task2DeeplinkMap[PointsKey.aladdinxueqingbaogao] =
                "ydwisdom://youdao.com/${PointsKey.aladdinxueqingbaogao}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.aladdinxuexijihua] =
                "ydwisdom://youdao.com/${PointsKey.aladdinxuexijihua}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.aladdinzuoyeguanli] =
                "ydwisdom://youdao.com/${PointsKey.aladdinzuoyeguanli}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.aladdintonghua] =
                "ydwisdom://youdao.com/${PointsKey.aladdintonghua}?pointsReportFrom=pointsTask"
        task2DeeplinkMap[PointsKey.aladdinliuyan] =
                "ydwisdom://youdao.com/${PointsKey.aladdinliuyan}?pointsReportFrom=pointsTask"

        task2DeeplinkMap[PointsKey.openWebView] =
                "ydwisdom://youdao.com/${PointsKey.openWebView}?pointsReportFrom=pointsTask" // 打开web
    }

    /**
     * Builds and fires the deeplink for one task. Example: missionCode bindDevice, finishType 1
     * and an empty completeDeviceSn give the base link plus pointsKey=bindDevice,
     * pointsTaskType=1, pointsFrom=pointsTask and pointsReportFrom=all, with no pointsSn.
     */
    fun dispatchTask(task: TaskListResult.Task) {
        // Completed tasks are not navigated to at all.
        if (task.isCompleted()) {
            return
        }

        // A missionCode with no table entry yields null here, so unknown tasks do nothing.
        task2DeeplinkMap[task.missionCode]?.let { url ->

            val builder = YDUrl.Builder(url)
                    .addEncodedParam("pointsKey", task.missionCode)
                    .addEncodedParam("pointsTaskType", task.finishType.toString())
                    .addEncodedParam("pointsFrom", "pointsTask")

            // 如果deeplink中原本有添加pointsReportFrom参数，则以原本保存的为主，否则新增。
            if (Uri.parse(url).getQueryParameter("pointsReportFrom") == null) {
                // The check parses the base table URL, not the builder, so it only sees parameters
                // already written into the table entry.
                builder
                        .addEncodedParam("pointsReportFrom", "all")
            }
            // The device serial is sent only when present; a null or empty value leaves pointsSn
            // off the link.
            if (!task.completeDeviceSn.isNullOrEmpty()) {
                builder.addEncodedParam("pointsSn",
                    task.completeDeviceSn)
            }
            // For openWebView, the table's own base deeplink, without the points parameters added
            // above, is passed again as the url parameter.
            if (task.missionCode == PointsKey.openWebView) {
                builder.addParam("url", url)
            }
            val deeplinkUrl: String = builder.build().toUrlString(false)
            // The Intent carries only the URI, and the router picks the destination from it.
            val intent = Intent()
            intent.data = Uri.parse(deeplinkUrl)
            DeepLinkWisdom.dispatch(AppContext.context(), intent)
        }
    }
}
