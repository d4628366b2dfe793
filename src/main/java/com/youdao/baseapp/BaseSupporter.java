/*
 * Empty abstract base class, extended by BaseMessenger.
 */
package com.youdao.baseapp;

public abstract class BaseSupporter {
}
