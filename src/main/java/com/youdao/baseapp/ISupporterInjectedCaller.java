package com.youdao.baseapp;

/**
 * 注入了Supporter的调用方
 */
public interface ISupporterInjectedCaller extends ICaller {

    /**
     * 获得对应模块的Supporter
     * @return
     */
    <T extends ISupporter<? extends ModuleMessenger>> T getSupporter();
}
