/*
 * Supplies the extra object BaseWebFragment hands to its YDKManager.
 */
package com.youdao.luna.basewebapp;

public interface YDKApiProvider {
    public Object getYDKApi();
}
