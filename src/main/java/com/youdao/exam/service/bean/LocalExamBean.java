package com.youdao.exam.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the PDF preview hands back to the result screen: the record's group and, for each local
 * picture file, the URL it was uploaded to.
 */
public class LocalExamBean {
    private String groupId;
    private List<ExamBean> examBeans = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<ExamBean> getExamBeans() {
        return examBeans;
    }

    public void setExamBeans(List<ExamBean> examBeans) {
        this.examBeans = examBeans;
    }

    public static class ExamBean {
        private final String file;
        private final String url;

        public ExamBean(String file, String url) {
            this.file = file;
            this.url = url;
        }

        public String getFile() {
            return file;
        }

        public String getUrl() {
            return url;
        }
    }
}
