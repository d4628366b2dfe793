/*
 * Lists the word card modules and converts between them, their code strings and a one-byte bit
 * mask. In the mask each module owns one bit: LI_JU 1, TONG_JIN_YI_CI 2, CI_ZU_DUAN_YU 4,
 * ZI_RAN_PIN_DU 8.
 */
package com.youdao.wisdom.wordcard;

import java.util.ArrayList;
import java.util.List;

/**
 * 目前单词卡的全部模块
 */
public enum FieldCode {
    LI_JU("liju", "例句"),
    TONG_JIN_YI_CI("tongjinyici", "同近义词"),
    CI_ZU_DUAN_YU("cizuduanyu", "词组短语"),
    ZI_RAN_PIN_DU("ziranpindu", "自然拼读")
    ;

    public final String code;
    public final String name;

    FieldCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * ORs together each module's bit, so order and duplicates do not matter and null elements add
     * nothing. An empty list gives 0; for example, [LI_JU, CI_ZU_DUAN_YU] gives 1|4 = 5.
     */
    public static byte toWordCardMsgCode(List<FieldCode> fieldCodes) {
        byte res = 0;
        if (!fieldCodes.isEmpty()) {
            int size = fieldCodes.size();
            for (int i = 0;i < size;i ++) {
                FieldCode fieldCode = fieldCodes.get(i);
                if (LI_JU == fieldCode) {
                    res = (byte) (res | 1);
                } else if (TONG_JIN_YI_CI == fieldCode) {
                    res = (byte) (res | 2);
                } else if (CI_ZU_DUAN_YU == fieldCode) {
                    res = (byte) (res | 4);
                } else if (ZI_RAN_PIN_DU == fieldCode) {
                    res = (byte) (res | 8);
                }
            }
        }
        return res;
    }

    /**
     * Decodes the low four bits in fixed bit order and ignores higher bits; for example, 5 yields
     * [LI_JU, CI_ZU_DUAN_YU] and 0 yields an empty list.
     */
    public static List<FieldCode> getFromMsgCode(byte msgCode) {
        List<FieldCode> fieldCodes = new ArrayList<>();
        if (((int) msgCode & 1) == 1) {
            fieldCodes.add(LI_JU);
        }
        if (((int) msgCode & 2) == 2) {
            fieldCodes.add(TONG_JIN_YI_CI);
        }
        if (((int) msgCode & 4) == 4) {
            fieldCodes.add(CI_ZU_DUAN_YU);
        }
        if (((int) msgCode & 8) == 8) {
            fieldCodes.add(ZI_RAN_PIN_DU);
        }
        return fieldCodes;
    }

    /**
     * Same decoding as getFromMsgCode but returns code strings; for example, 5 yields ["liju",
     * "cizuduanyu"].
     */
    public static List<String> getStrFromMsgCode(byte msgCode) {
        List<String> fieldCodes = new ArrayList<>();
        if (((int) msgCode & 1) == 1) {
            fieldCodes.add(LI_JU.code);
        }
        if (((int) msgCode & 2) == 2) {
            fieldCodes.add(TONG_JIN_YI_CI.code);
        }
        if (((int) msgCode & 4) == 4) {
            fieldCodes.add(CI_ZU_DUAN_YU.code);
        }
        if (((int) msgCode & 8) == 8) {
            fieldCodes.add(ZI_RAN_PIN_DU.code);
        }
        return fieldCodes;
    }

    /**
     * Exact, case-sensitive match against each code; null or an unknown string returns null.
     */
    public static FieldCode getFromCodeStr(String codeStr) {
        if (LI_JU.code.equals(codeStr)) {
            return LI_JU;
        } else if (TONG_JIN_YI_CI.code.equals(codeStr)) {
            return TONG_JIN_YI_CI;
        } else if (CI_ZU_DUAN_YU.code.equals(codeStr)) {
            return CI_ZU_DUAN_YU;
        } else if (ZI_RAN_PIN_DU.code.equals(codeStr)) {
            return ZI_RAN_PIN_DU;
        }
        return null;
    }

    @Override
    public String toString() {
        return "FieldCode{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
