package com.youdao.luna.appbase.ui.mvp.contract

/**
 * The view side of a presenter; each screen's view interface extends it.
 */
interface IMvpView
