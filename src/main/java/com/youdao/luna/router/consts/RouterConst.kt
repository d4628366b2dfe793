package com.youdao.luna.router.consts

class RouterConst {

    /**
     * Every path has the "/<module>/basic" shape, so only the first segment tells modules apart.
     * These are const vals that are inlined into callers at compile time, so changing a path means
     * recompiling every module that uses it.
     */
    companion object {
        // app module
        const val MODULE_APP_ROUTER = "/app/basic"
        // c module
        const val MODULE_C_ROUTER = "/c/basic"
        // a module
        const val MODULE_A_ROUTER = "/a/basic"
        // panda-book2-image
        const val MODULE_PANDA_BOOK_2_IMAGE = "/pandabook2image/basic"
        // hardware common
        const val MODULE_HARDWARE_COMMON_ROUTER = "/hwcommon/basic"
        // account
        const val MODULE_ACCOUNT_ROUTER = "/account/basic"
        // panda control
        const val MODULE_PANDA_CONTROL_ROUTER = "/pandacontrol/basic"
        // panda homework
        const val MODULE_PANDA_HOMEWORK_ROUTER = "/pandahomework/basic"
        // aladdin control
        const val MODULE_ALADDIN_CONTROL_ROUTER = "/alacontrol/basic"
        // aladdin study report
        const val MODULE_ALADDIN_STUDY_REPORT_ROUTER = "/alastudyreport/basic"
        // aladdin im
        const val MODULE_ALADDIN_IM_ROUTER = "/alaim/basic"
        // aladdin schedule
        const val MODULE_ALADDIN_SCHEDULE_ROUTER = "/alaschedule/basic"
        // aladdin homework
        const val MODULE_ALADDIN_HOMEWORK_ROUTER = "/alahomework/basic"
        // aladdin notebook
        const val MODULE_ALADDIN_NOTEBOOK_ROUTER = "/alanotebook/basic"
        // activation
        const val MODULE_ACTIVATION_ROUTER = "/activation/basic"
    }
}
