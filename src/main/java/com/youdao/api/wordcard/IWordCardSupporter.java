/*
 * Supporter for WordCardMessenger that must supply the entry URL of the scan feature.
 */
package com.youdao.api.wordcard;

import com.youdao.baseapp.ISupporter;

public interface IWordCardSupporter extends ISupporter<WordCardMessenger> {
    /**
     * 获得扫描功能入口URL
     */
    String getExamURL();
}
