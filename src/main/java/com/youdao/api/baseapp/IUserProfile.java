/*
 * Describes a user profile as an avatar URL plus a nickname, with abstract bases for translator
 * and dictionary profiles. The dictionary base adds education codes and their display labels.
 */
package com.youdao.api.baseapp;

import java.util.HashMap;
import java.util.Map;

public interface IUserProfile {

    String getAvatarUrl();

    String getNickname();

    abstract class TranslatorUserProfile implements IUserProfile {

    }

    abstract class DictUserProfile implements IUserProfile{
        /**
         * Education levels are string codes "1" to "8", so they are compared as strings, not as
         * numbers.
         */
        public static final String PRIMARY_SCHOOL = "1";
        public static final String JUNIOR_SCHOOL = "2";
        public static final String SENIOR_SCHOOL = "3";
        public static final String TECH_COLLEGE = "4";
        public static final String UNDER_DEGREE = "5";
        public static final String GRADUATE_STU = "6";
        public static final String DOCTOR = "7";
        public static final String POST_DOCTOR = "8";


        /**
         * Filled once in the static block with exactly one entry per code constant, "1" through
         * "8". A lookup with any other string returns null.
         */
        public static final Map<String, String> EDUCATION_MAP;
        static {
            EDUCATION_MAP = new HashMap<>(8);
            EDUCATION_MAP.put(PRIMARY_SCHOOL, "小学");
            EDUCATION_MAP.put(JUNIOR_SCHOOL, "初中");
            EDUCATION_MAP.put(SENIOR_SCHOOL, "高中");
            EDUCATION_MAP.put(TECH_COLLEGE, "专科");
            EDUCATION_MAP.put(UNDER_DEGREE, "本科");
            EDUCATION_MAP.put(GRADUATE_STU, "研究生");
            EDUCATION_MAP.put(DOCTOR, "博士");
            EDUCATION_MAP.put(POST_DOCTOR, "博士后");
        }
    }
}
