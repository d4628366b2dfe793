package com.youdao.wisdom.services.bean

/**
 * 用于区分 家长 还是 学生 角色枚举
 */
enum class Role(val roleName:String) {
    //绑定的家长
    BINDER("binder"),
    //超级家长
    SUPER_BINDER("super_binder"),
    //本人
    SELF("self")
}
