package com.youdao.baseapp;

/**
 * 此模块提供的支持类接口
 */
public interface ICommonSupporter{
}
