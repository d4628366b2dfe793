/*
 * Holds one int constant, _all, fixed at 0.
 */
package com.youdao.normalweb;

public class BR {
    public static final int _all = 0;
}
