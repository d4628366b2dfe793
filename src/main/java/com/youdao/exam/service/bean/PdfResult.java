package com.youdao.exam.service.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.wisdombase.service.CommonErrorResult;

/**
 * Where the PDF of a record can be downloaded, and its file name. The web page can hand the same
 * values over, so the fields have setters.
 */
public class PdfResult extends CommonErrorResult {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @Expose
        @SerializedName("pdfUrl")
        private String pdfUrl;
        @Expose
        @SerializedName("pdfName")
        private String pdfName;

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }
    }
}
