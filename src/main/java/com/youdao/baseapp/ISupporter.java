/*
 * Supporter that receives its messenger through initSupporter.
 */
package com.youdao.baseapp;

public interface ISupporter<T extends ModuleMessenger> {
    /**
     * 初始化Supporter，使Supporter有获取业务功能的接口
     * @param messenger
     */
    void initSupporter(T messenger);

}
