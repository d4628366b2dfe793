package com.youdao.wisdom.viewmodel

import com.youdao.luna.appbase.ui.mvvm.BaseViewModel

/**
 * 担任Activity和Fragment之间通信的视图模型
 */
class IntegralShareViewModel : BaseViewModel() {
    /**
     * 一级标签定位
     */
    var levelOneTabPosition = -1

    /**
     * 二级标签定位
     */
    var levelTwoTabPosition = -1
}
