/*
 * Holds the reply for a word book split over several PDFs: data is a list of PdfResult.Data, one
 * name and download URL per file, the same type a single-PDF reply carries.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * A word book too long for one PDF, built as several files.
 */
public class MultiPdfResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Element type comes from PdfResult, so changing PdfResult.Data changes both replies.
     */
    private List<PdfResult.Data> data;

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

    public List<PdfResult.Data> getData() {
        return data;
    }

    public void setData(List<PdfResult.Data> data) {
        this.data = data;
    }
}
