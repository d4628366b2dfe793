package com.youdao.luna.appbase.ui.mvp.contract;

/**
 * A presenter that drives its view; subclasses reach it as mvpView or getMvpView().
 */
public abstract class Presenter<V extends IMvpView> {

    private final V mvpView;

    public Presenter(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }
}
