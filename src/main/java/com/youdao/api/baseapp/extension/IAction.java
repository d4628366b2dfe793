/*
 * Lets a page receive an integer action code.
 */
package com.youdao.api.baseapp.extension;

public interface IAction {
    void onAction(IPage page, int action);
}
