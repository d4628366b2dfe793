/*
 * Maps each supported language to the short code kept in language; the pronunciation methods take
 * these constants to choose the language.
 */
package com.youdao.luna.speaker;

 public enum YoudaoTTSCode {
    LANGUAGE_CN("chn"),LANGUAGE_JP("jap"),LANGUAGE_EN("eng"),LANGUAGE_EN_USA("usa"),
     LANGUAGE_KOR("ko"),LANGUAGE_FRA("fr"),LANGUAGE_RU("ru"),LANGUAGE_PT("pt"),LANGUAGE_SPA("es"),LANGUAGE_DE("de"),
     LANGUAGE_ID("id"),LANGUAGE_TH("th"),LANGUAGE_IT("it"),LANGUAGE_AR("ar"),LANGUAGE_PL("pl"),LANGUAGE_DA("da"),
     LANGUAGE_FI("fi"),LANGUAGE_NL("nl"),LANGUAGE_CS("cs"),LANGUAGE_RO("ro"),LANGUAGE_NO("no"),LANGUAGE_SV("sv"),
     LANGUAGE_SK("sk"),LANGUAGE_TR("tr"),LANGUAGE_EL("el"),LANGUAGE_HU("hu"),LANGUAGE_HI("hi"),LANGUAGE_VI("vi"),
     /**
      * LANGUAGE_ZH_CHT uses the same code as LANGUAGE_CN, so the code string alone cannot tell the
      * two apart; compare the enum constants when the difference matters.
      */
     LANGUAGE_ZH_CHT("chn"),LANGUAGE_CANTONESE("hk"),LANGUAGE_CATALAN("ca"),LANGUAGE_CROATIAN("hr"),LANGUAGE_HEBREW("he"),
     LANGUAGE_MALAY("ms"),LANGUAGE_UKRAINIAN("uk"),LANGUAGE_SLOVENIJA("sl"),LANGUAGE_TAMIL("ta"),LANGUAGE_BULGARIA("bg");

   /**
    * Public and not final, so any assignment changes the code for every user of that constant.
    */
   public String language;

    YoudaoTTSCode(String language) {
        this.language = language;
    }
}
