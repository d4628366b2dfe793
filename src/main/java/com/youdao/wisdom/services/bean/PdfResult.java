/*
 * Holds the reply for one built PDF: data is a name paired with a download URL. MultiPdfResult
 * also uses the nested Data, as the element type of its list.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * A PDF the server built: its name and where to download it.
 */
public class PdfResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload; check it before reading the name or URL.
     */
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

    /**
     * Shared with MultiPdfResult's list, so adding or renaming a field here changes that reply
     * too.
     */
    public static class Data {
        private String pdfName;
        /**
         * The URL is kept as text with no check on its form.
         */
        private String pdfUrl;

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }
    }
}
