/*
 * Lets a host pass a back press to a fragment; true means it was consumed.
 */
package com.youdao.oralloginsdk;

public interface FragmentNavigation {
    boolean onBackPressed();
}
