/*
 * Two enums pair each word-book filter choice with the value the server expects, a string for
 * language and an int for type. Static helpers turn a list of choices into an array of those
 * values in list order, and a null or empty list yields an empty array, never null.
 */
package com.youdao.wisdom.services.bean;

import java.util.List;

public interface WordBookFilter {

    enum WordLan {
        EN("en"), //英 语
        ZH_CHS("zh-CHS"),//中文
        OTHER("other");//其它

        String serverKey;

        WordLan(String serverKey) {
            this.serverKey = serverKey;
        }

        public String getServerKey() {
            return serverKey;
        }
    }

    enum WordType {
        SENTENCE(1), //句子
        WORD(2);// 单词

        int serverKey;

        WordType(int serverKey) {
            this.serverKey = serverKey;
        }

        public int getServerKey() {
            return serverKey;
        }
    }

    /**
     * E.g. [WORD, SENTENCE] becomes {2, 1}; a null element in the list throws NullPointerException
     * at getServerKey.
     */
    static Integer[] getWordTypesArray(List<WordType> list){
        if (list == null || list.size()==0){
            return new Integer[]{};
        }else{
            int size =list.size();
            Integer[] array = new Integer[size];
            for (int i=0;i<size;i++){
                array[i]=list.get(i).getServerKey();
            }
            return array;
        }
    }

    static String[] getWordLansArray(List<WordLan> list){
        if (list == null || list.size() == 0) {
            return new String[]{};
        } else {
            int size = list.size();
            String[] array = new String[size];
            for (int i=0;i<size;i++){
                array[i]=list.get(i).getServerKey();
            }
            return array;
        }
    }

}
