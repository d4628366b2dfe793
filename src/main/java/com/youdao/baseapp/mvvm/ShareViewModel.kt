package com.youdao.baseapp.mvvm

/**
 * #Description： 一个流程里面需要用到的viewModel
 */
abstract class ShareViewModel : SimpleViewModel()
