/*
 * Source of the application directory path.
 */
package com.youdao.baseapp;

public interface IBaseAgent {
    String appDir();
}
