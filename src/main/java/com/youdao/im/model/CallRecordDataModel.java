package com.youdao.im.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of call records: the total count and the records of this page as the server sends them.
 */
public class CallRecordDataModel implements Serializable {
    int total;
    List<Map<String, Object>> list;

    public int getTotal() {
        return this.total;
    }

    public List<Map<String, Object>> getList() {
        return this.list;
    }
}
