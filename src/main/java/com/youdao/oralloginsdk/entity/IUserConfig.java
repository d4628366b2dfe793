/*
 * Lets an object report whether its user is a temporary one.
 */
package com.youdao.oralloginsdk.entity;

public interface IUserConfig {
    public boolean isUserTemp();
}
