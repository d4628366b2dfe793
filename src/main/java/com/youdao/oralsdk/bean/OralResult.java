/*
 * Holds a JSON response parsed with Gson: a numeric code and a message, plus a Data payload that
 * carries identifiers, counts and a CorrectResult whose list of Equation entries describes
 * individual items. Gson fills each private field by reflection from the key named in its
 * SerializedName, so renaming a Java field is harmless but changing the annotation string stops
 * that key from being read. Every field has a boxed or reference type, so a key missing from the
 * JSON leaves null, not zero. The Expose marks only matter when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Data objects compare equal by id alone, while Equation
 * objects compare all ten of their fields.
 */
package com.youdao.oralsdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class OralResult {

    /**
     * Stays null when the JSON has no data key or sets it to null, so callers must check it before
     * reaching the nested counts or equations.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed, so an absent code arrives as null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Long code;
    @SerializedName("msg")
    @Expose
    private String msg;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so Gson and callers can create it without an enclosing OralResult instance.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("createTime")
        @Expose
        private Long createTime;
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;
        @SerializedName("traceId")
        @Expose
        private String traceId;
        /**
         * Like the other counts here, this is a Long that is null when the key is absent, so
         * arithmetic on it needs a null check first.
         */
        @SerializedName("rightNum")
        @Expose
        private Long rightNum;
        @SerializedName("wrongNum")
        @Expose
        private Long wrongNum;

        @SerializedName("sureNum")
        @Expose
        private Long sureNum;

        /**
         * The type is a non-static inner class, so each CorrectResult belongs to an enclosing
         * Data, and code building one by hand must write data.new CorrectResult().
         */
        @SerializedName("correctResult")
        @Expose
        private CorrectResult correctResult;

        /**
         * Declared as a Long rather than a boolean, so the JSON value for this key is read as a
         * number.
         */
        @SerializedName("allRight")
        @Expose
        private Long allRight;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public Long getRightNum() {
            return rightNum;
        }

        public void setRightNum(Long rightNum) {
            this.rightNum = rightNum;
        }

        public Long getWrongNum() {
            return wrongNum;
        }

        public void setWrongNum(Long wrongNum) {
            this.wrongNum = wrongNum;
        }

        public Long getSureNum() {
            return sureNum;
        }

        public void setSureNum(Long sureNum) {
            this.sureNum = sureNum;
        }



        public Long getAllRight() {
            return allRight;
        }

        public void setAllRight(Long allRight) {
            this.allRight = allRight;
        }

        public CorrectResult getCorrectResult() {
            return correctResult;
        }

        public void setCorrectResult(CorrectResult correctResult) {
            this.correctResult = correctResult;
        }

        /**
         * Identity depends only on id: two Data objects with equal ids but different counts or
         * results are equal, and two with null ids are also equal. The getClass comparison means a
         * subclass instance never equals a Data.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Data data = (Data) o;
            return Objects.equals(id, data.id);
        }

        /**
         * Hashes the same single field that equals compares, so equal objects get equal hashes.
         * Changing id on an object already held in a HashSet or HashMap key breaks later lookups
         * of it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        public class CorrectResult {

            @SerializedName("imageWidth")
            @Expose
            private Long imageWidth;
            @SerializedName("imageHeight")
            @Expose
            private Long imageHeight;
            /**
             * The explicit null changes nothing, since a reference field already starts as null;
             * it stays null when the JSON has no equations key, so iterate only after a null
             * check.
             */
            @SerializedName("equations")
            @Expose
            private List<Equation> equations = null;

            public Long getImageWidth() {
                return imageWidth;
            }

            public void setImageWidth(Long imageWidth) {
                this.imageWidth = imageWidth;
            }

            public Long getImageHeight() {
                return imageHeight;
            }

            public void setImageHeight(Long imageHeight) {
                this.imageHeight = imageHeight;
            }

            public List<Equation> getEquations() {
                return equations;
            }

            public void setEquations(List<Equation> equations) {
                this.equations = equations;
            }
        }

        /**
         * Unlike CorrectResult this is static, so instances need no enclosing object and can live
         * apart from the response that held them.
         */
        public static class Equation {

            @SerializedName("type")
            @Expose
            private String type;
            /**
             * Read as a JSON array of integers; a value with a fraction in it would fail Gson
             * parsing for this field.
             */
            @SerializedName("regionValue")
            @Expose
            private List<Integer> regionValue = null;
            @SerializedName("content")
            @Expose
            private String content;
            @SerializedName("rawContent")
            @Expose
            private String rawcontent;
            /**
             * Typed as Object, so Gson picks the Java type from the JSON: a string becomes String,
             * any number becomes Double, an object becomes a map and an array becomes a list.
             * Readers must check the runtime type before casting.
             */
            @SerializedName("rightContent")
            @Expose
            private Object rightContent;
            @SerializedName("knowledgeType")
            @Expose
            private String knowledgeType;
            @SerializedName("knowledgeName")
            @Expose
            private String knowledgeName;
            @SerializedName("knowledgeAnalysis")
            @Expose
            private String knowledgeAnalysis;
            @SerializedName("judgeType")
            @Expose
            private String judgeType;
            @SerializedName("regionShape")
            @Expose
            private String regionShape;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<Integer> getRegionValue() {
                return regionValue;
            }

            public void setRegionValue(List<Integer> regionValue) {
                this.regionValue = regionValue;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRawcontent() {
                return rawcontent;
            }

            public void setRawcontent(String rawcontent) {
                this.rawcontent = rawcontent;
            }

            public Object getRightContent() {
                return rightContent;
            }

            public void setRightContent(Object rightContent) {
                this.rightContent = rightContent;
            }

            public String getKnowledgeType() {
                return knowledgeType;
            }

            public void setKnowledgeType(String knowledgeType) {
                this.knowledgeType = knowledgeType;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            public String getKnowledgeAnalysis() {
                return knowledgeAnalysis;
            }

            public void setKnowledgeAnalysis(String knowledgeAnalysis) {
                this.knowledgeAnalysis = knowledgeAnalysis;
            }

            public String getJudgeType() {
                return judgeType;
            }

            public void setJudgeType(String judgeType) {
                this.judgeType = judgeType;
            }

            public String getRegionShape() {
                return regionShape;
            }

            public void setRegionShape(String regionShape) {
                this.regionShape = regionShape;
            }

            /**
             * Compares every field with Objects.equals, so nulls match nulls, and the list and
             * rightContent are compared by their own equals, element by element for lists and
             * maps.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Equation equation = (Equation) o;
                return Objects.equals(type, equation.type) && Objects.equals(regionValue, equation.regionValue) && Objects.equals(content, equation.content) && Objects.equals(rawcontent, equation.rawcontent) && Objects.equals(rightContent, equation.rightContent) && Objects.equals(knowledgeType, equation.knowledgeType) && Objects.equals(knowledgeName, equation.knowledgeName) && Objects.equals(knowledgeAnalysis, equation.knowledgeAnalysis) && Objects.equals(judgeType, equation.judgeType) && Objects.equals(regionShape, equation.regionShape);
            }

            /**
             * Hashes the same ten fields in the same order that equals compares, keeping equal
             * equations in the same hash bucket.
             */
            @Override
            public int hashCode() {
                return Objects.hash(type, regionValue, content, rawcontent, rightContent, knowledgeType, knowledgeName, knowledgeAnalysis, judgeType, regionShape);
            }
        }
    }


}
