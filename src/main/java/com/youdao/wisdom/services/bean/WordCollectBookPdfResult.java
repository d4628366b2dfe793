package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The PDF of the word collection book, in the shape the PDF preview handles.
 */
public class WordCollectBookPdfResult extends ErrorResult {
    private int code;
    private String msg;
    private PdfResult.Data data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public PdfResult.Data getData() {
        return data;
    }

    public PdfResult toPdfResult() {
        PdfResult result = new PdfResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
