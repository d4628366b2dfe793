/*
 * Holds one page of word-book entries: a code, a message and a Data part with the total, whether
 * this page is the last, and items that each pair a date string with that day's words. getCode and
 * getMsg override ErrorResult's getters, so generic error handling sees this response's values.
 * Each Word can be turned into a QueryWord or a PdfWord, which copy only the fields those types
 * take.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * A page of the pen's word book, grouped by date.
 */
public class WordBookListResult extends ErrorResult {

    private int code;
    private String msg;
    private Data data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * total is kept as received; nothing here checks it against the sizes of the item lists.
         */
        private int total;
        /**
         * The flag is read through isEnd and written through setEnd, the boolean property pair,
         * not through getIsEnd.
         */
        private boolean isEnd;
        private List<Item> itemList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }
    

        public static class Item {
            private String date;
            private List<Word> wordList;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<Word> getWordList() {
                return wordList;
            }

            public void setWordList(List<Word> wordList) {
                this.wordList = wordList;
            }

            public static class Word {
            private String id;
            private String word;
            private String trans;
            private String lanFrom;
            private String lanTo;
            /**
             * createTime is boxed, so it can be null, and unboxing it into a long without a check
             * throws NullPointerException.
             */
            private Long createTime;

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getTrans() {
                return trans;
            }

            public void setTrans(String trans) {
                this.trans = trans;
            }

            public String getLanFrom() {
                return lanFrom;
            }

            public void setLanFrom(String lanFrom) {
                this.lanFrom = lanFrom;
            }

            public String getLanTo() {
                return lanTo;
            }

            public void setLanTo(String lanTo) {
                this.lanTo = lanTo;
            }

                /**
                 * Passes word, lanFrom, lanTo and trans in that order, so the translation comes
                 * last, after lanFrom and lanTo.
                 */
                public QueryWord toQueryWord() {
                    return new QueryWord(word, lanFrom, lanTo, trans);
                }

                /**
                 * Keeps only the word and its translation; id, lanFrom, lanTo and createTime are
                 * dropped.
                 */
                public PdfWord toPdfWord() {
                    return new PdfWord(word, trans);
                }
            }
        }
    }
}
