/*
 * Holds one page of query history: a code, a message and a Data part with an end-of-list flag and
 * a list of DayArray groups, each with a day string, a count and its SearchWordLog entries.
 * getCode and getMsg override ErrorResult's getters. Each SearchWordLog turns into a QueryWord
 * through toQueryWord.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * A page of the pen's query history, grouped by day.
 */
public class WordLogsResult extends ErrorResult {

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
         * isEnd is a boxed Boolean, so it can be null, and getIsEnd returns it as it is; testing
         * it in an if without a null check throws on unboxing.
         */
        private Boolean isEnd;
        private List<DayArray> dayArray;

        public Boolean getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(Boolean isEnd) {
            this.isEnd = isEnd;
        }

        public List<DayArray> getDayArray() {
            return dayArray;
        }

        public void setDayArray(List<DayArray> dayArray) {
            this.dayArray = dayArray;
        }
    }

    /**
     * DayArray is nested in WordLogsResult itself, not in Data, so it is referred to as
     * WordLogsResult.DayArray.
     */
    public static class DayArray {
        private String day;
        /**
         * searchWordLogCount is stored apart from the list; nothing here ties it to the size of
         * searchWordLogList.
         */
        private int searchWordLogCount;
        private List<SearchWordLog> searchWordLogList;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getSearchWordLogCount() {
            return searchWordLogCount;
        }

        public void setSearchWordLogCount(int searchWordLogCount) {
            this.searchWordLogCount = searchWordLogCount;
        }

        public List<SearchWordLog> getSearchWordLogList() {
            return searchWordLogList;
        }

        public void setSearchWordLogList(List<SearchWordLog> searchWordLogList) {
            this.searchWordLogList = searchWordLogList;
        }

        public static class SearchWordLog {
            private String id;
            private String origin;
            private String tran;
            private String lanFrom;
            private String lanTo;
            /**
             * time is a primitive long, so it is never null and stays 0 until it is set.
             */
            private long time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getTran() {
                return tran;
            }

            public void setTran(String tran) {
                this.tran = tran;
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

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            /**
             * Maps origin to the QueryWord's first argument and tran to its last, with lanFrom and
             * lanTo between them, the same order WordBookListResult's Word uses.
             */
            public QueryWord toQueryWord() {
                return new QueryWord(origin, lanFrom, lanTo, tran);
            }
        }
    }
}
