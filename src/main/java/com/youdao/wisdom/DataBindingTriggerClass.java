package com.youdao.wisdom;

/**
 * dataBinding生成辅助类
 */
public class DataBindingTriggerClass {
}
