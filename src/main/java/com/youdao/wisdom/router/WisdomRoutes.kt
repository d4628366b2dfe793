package com.youdao.wisdom.router

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.youdao.luna.router.consts.RouterConst

/**
 * Registers the router providers that the code navigates to. No class carries @Route, so ARouter's
 * own index (generated classes found by scanning the dex) holds none of them; here each path is put
 * straight into ARouter's tables, which also works where there is no dex (the JVM, Robolectric).
 * A provider whose module is not in the build is skipped.
 */
object WisdomRoutes {

    /** path to (provider interface, implementation). */
    private val PROVIDERS = listOf(
        Triple(RouterConst.MODULE_APP_ROUTER, "com.youdao.luna.router.provider.ModuleAppRouter", "com.youdao.wisdom.router.AppRouterImpl"),
        Triple(RouterConst.MODULE_HARDWARE_COMMON_ROUTER, "com.youdao.luna.router.provider.ModuleHwCommonRouter", "com.youdao.hardware.common.router.HwCommonRouterImpl"),
        Triple(RouterConst.MODULE_PANDA_BOOK_2_IMAGE, "com.youdao.luna.router.provider.ModulePandaBook2ImageRouter", "com.youdao.pandabook.router.PandaBook2ImageRouterImpl"),
        Triple(RouterConst.MODULE_PANDA_CONTROL_ROUTER, "com.youdao.luna.router.provider.ModulePandaControlRouter", "com.youdao.panda.control.router.PandaControlRouter"),
        Triple(RouterConst.MODULE_PANDA_HOMEWORK_ROUTER, "com.youdao.luna.router.provider.ModulePandaHomeworkRouter", "com.youdao.panda.homework.router.PandaHomeworkRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_CONTROL_ROUTER, "com.youdao.luna.router.provider.ModuleAlaControlRouter", "com.youdao.aladdin.control.router.AlaControlRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_STUDY_REPORT_ROUTER, "com.youdao.luna.router.provider.ModuleAlaReportRouter", "com.youdao.aladdin.report.router.AlaStudyReportRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_IM_ROUTER, "com.youdao.luna.router.provider.ModuleAlaIMRouter", "com.youdao.aladdin.im.router.AlaIMRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_SCHEDULE_ROUTER, "com.youdao.luna.router.provider.ModuleAlaScheduleRouter", "com.youdao.aladdin.schedule.router.AlaScheduleRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_HOMEWORK_ROUTER, "com.youdao.luna.router.provider.ModuleAlaHomeworkRouter", "com.youdao.aladdin.homework.router.AlaHomeworkRouterImpl"),
        Triple(RouterConst.MODULE_ALADDIN_NOTEBOOK_ROUTER, "com.youdao.luna.router.provider.ModuleAlaNotebookRouter", "com.youdao.aladdin.notebook.router.AlaNotebookRouterImpl"),
    )

    /** Call after ARouter.init. Returns the paths that were registered. */
    @JvmStatic
    fun register(): List<String> {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        @Suppress("UNCHECKED_CAST")
        val routes = warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        @Suppress("UNCHECKED_CAST")
        val providers = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        val done = ArrayList<String>()
        for ((path, api, impl) in PROVIDERS) {
            val clazz = try {
                Class.forName(impl)
            } catch (e: ClassNotFoundException) {
                continue
            }
            val group = path.substring(1, path.indexOf('/', 1))
            val meta = RouteMeta.build(RouteType.PROVIDER, clazz, path, group, null, -1, Int.MIN_VALUE)
            routes[path] = meta
            providers[api] = meta
            done.add(path)
        }
        return done
    }
}
