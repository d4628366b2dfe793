package com.youdao.luna.appbase.ui.mvp.contract

/**
 * A presenter that drives its view through mvpView.
 */
abstract class Presenter<V : IMvpView>(val mvpView: V)
