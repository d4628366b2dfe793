/*
 * Lists the speech engine kinds; each constant carries a label string in the public, non-final
 * ttsLabel.
 */
package com.youdao.luna.speaker;

public enum TTSType {
    NUANCE("Nuance"),  GOOGLE("Google"),YOUDAO("Youdao"),YOUDAO_SELF("Youdao_self"),YOUDAO_SELF_OFFLINE("Youdao_self_support_offline"),YOUDAO_OFFLINE("Youdao_offline");

    public String ttsLabel;

    TTSType(String ttsLabel) {
        this.ttsLabel = ttsLabel;
    }
}
