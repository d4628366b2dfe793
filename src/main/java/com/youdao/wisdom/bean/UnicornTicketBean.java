/*
 * A mutable bean: the ticket's own fields are set one by one, and its custom fields are fixed id
 * and value pairs. Each custom field is built from a FieldId, so its numeric id always comes from
 * that enum.
 */
package com.youdao.wisdom.bean;

import java.util.List;

/**
 * A support ticket as the ticket service takes it: who files it, its text, photos and the
 * template's custom fields.
 */
public class UnicornTicketBean {

    /** The ids of the ticket template's custom fields. */
    public enum FieldId {
        /**
         * The ids run from 1 to 12 in declaration order. CustomField stores the number, not the
         * ordinal, so reordering the constants changes nothing sent, while changing a number does.
         */
        DEVICE_TYPE(1),
        DEVICE_SN(2),
        USER_NAME(3),
        USER_PHONE(4),
        USER_ADDRESS(5),
        USER_BUY_TIME(6),
        USER_VENDOR(7),
        IS_WARRANTY(8),
        IS_LIGHT_OK(9),
        IS_WATER_IN(10),
        GET_DEVICE_TIME(11),
        GET_DEVICE_ADDRESS(12);

        private final long id;

        FieldId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Immutable once built: new CustomField(FieldId.DEVICE_SN, sn) always has id 2 and the value
     * sn. The constructor takes only a FieldId, so no other id can be set.
     */
    public static class CustomField {
        private final long id;
        private final String value;

        /**
         * A null fieldId throws NullPointerException at getId.
         */
        public CustomField(FieldId fieldId, String value) {
            this.id = fieldId.getId();
            this.value = value;
        }

        public long getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each part of an attachment is set separately, and nothing here checks any of them.
     */
    public static class Attachment {
        private String fileName;
        private int type;
        private String payload;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }
    }

    private String uid;
    private String userMobile;
    private String title;
    private String content;
    /**
     * Stays 0 until setTemplateId is called.
     */
    private long templateId;
    private List<Attachment> attachments;
    private List<CustomField> customFields;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show up
     * here. Until it is set, the list is null.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * The same holds for the custom fields: the list is kept as given and is null until set.
     */
    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }
}
