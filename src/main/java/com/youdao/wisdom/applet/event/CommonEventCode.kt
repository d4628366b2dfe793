package com.youdao.wisdom.applet.event

/**
 * Codes come in show/dismiss pairs, except SET_MENUS and SET_PAGE_CONFIG.
 */
enum class CommonEventCode {
    /**显示loading*/
    SHOW_LOADING,

    /**隐藏loading*/
    DISMISS_LOADING,

    /**显示进度条*/
    SHOW_PROGRESS,

    /**隐藏进度条*/
    DISMISS_PROGRESS,

    /**设置菜单*/
    SET_MENUS,

    /**设置页面配置*/
    SET_PAGE_CONFIG,

    /**显示加载错误*/
    SHOW_LOAD_ERROR,

    /**隐藏加载错误*/
    DISMISS_LOAD_ERROR,
}
