package com.youdao.baseapp.utils;

/**
 * The vendor ROM checks of com.youdao.apisupport.RomUtils (isEmui, isFlyme, isMiui, isOppo, isSmartisan), under
 * the name the base app's callers use.
 */
public class RomUtils extends com.youdao.apisupport.RomUtils {
}
