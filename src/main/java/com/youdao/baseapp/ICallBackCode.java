/*
 * Empty marker interface with no members.
 */
package com.youdao.baseapp;

public interface ICallBackCode {
}
