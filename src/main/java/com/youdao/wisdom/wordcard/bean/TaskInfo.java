package com.youdao.wisdom.wordcard.bean;

import java.util.List;

/**
 * A learning task of the word card: a book, how far the child is in it, how it is learned (mode,
 * words per round) and what the card shows and says.
 */
public class TaskInfo {

    /** The book the card is learning now. */
    public static final int STATUS_LEARN_NOW = 1;
    /** A book learned before and finished. */
    public static final int STATUS_LEARN_COMPLETED_EVER = 2;
    /** A book learned before and left unfinished. */
    public static final int STATUS_LEARN_UNCOMPLETED_EVER = 3;

    /** Stands for "no book in this slot". */
    public static final TaskInfo EMPTY = new TaskInfo();

    private Integer taskId;
    private int bookId;
    private long bookTime;
    private String taskType;
    private int status;
    private int totalCount;
    private int learnCount;
    private LearnConfig learnConfig;
    private ResourceConfig resourceConfig;

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public long getBookTime() {
        return bookTime;
    }

    public void setBookTime(long bookTime) {
        this.bookTime = bookTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public LearnConfig getLearnConfig() {
        return learnConfig;
    }

    public void setLearnConfig(LearnConfig learnConfig) {
        this.learnConfig = learnConfig;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public void setResourceConfig(ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public static class LearnConfig {
        private String learnMode;
        private int pieceSize;

        public String getLearnMode() {
            return learnMode;
        }

        public void setLearnMode(String learnMode) {
            this.learnMode = learnMode;
        }

        public int getPieceSize() {
            return pieceSize;
        }

        public void setPieceSize(int pieceSize) {
            this.pieceSize = pieceSize;
        }
    }

    public static class ResourceConfig {
        private String voiceType;
        private List<ContentCheck> contentCheck;

        public String getVoiceType() {
            return voiceType;
        }

        public void setVoiceType(String voiceType) {
            this.voiceType = voiceType;
        }

        public List<ContentCheck> getContentCheck() {
            return contentCheck;
        }

        public void setContentCheck(List<ContentCheck> contentCheck) {
            this.contentCheck = contentCheck;
        }
    }

    /** One field of a word (spelling, phonetic, meaning ...) and whether the card shows it. */
    public static class ContentCheck {
        private String fieldCode;
        private boolean isChecked;

        public String getFieldCode() {
            return fieldCode;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
