package com.youdao.oralsdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * A marked oral-arithmetic sheet (Data) as the oral server returns it. Unlike the older OralResult,
 * each equation carries a list of judges, one per answer mark, each with its own type and shape.
 */
public class NewOralResult {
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
        @SerializedName("totalNum")
        @Expose
        private long totalNum;
        @SerializedName("rightNum")
        @Expose
        private long rightNum;
        @SerializedName("wrongNum")
        @Expose
        private long wrongNum;
        @SerializedName("correctResult")
        @Expose
        private CorrectResult correctResult;

        public String getId() {
            return id;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getRightNum() {
            return rightNum;
        }

        public long getWrongNum() {
            return wrongNum;
        }

        public CorrectResult getCorrectResult() {
            return correctResult;
        }

        /**
         * Two records are the same sheet when their ids are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return Objects.equals(id, ((Data) o).id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        public static class CorrectResult {
            @SerializedName("imageWidth")
            @Expose
            private int imageWidth;
            @SerializedName("imageHeight")
            @Expose
            private int imageHeight;
            @SerializedName("equations")
            @Expose
            private List<Equation> equations;

            public int getImageWidth() {
                return imageWidth;
            }

            public int getImageHeight() {
                return imageHeight;
            }

            public List<Equation> getEquations() {
                return equations;
            }

            public void setEquations(List<Equation> equations) {
                this.equations = equations;
            }
        }

        /**
         * One equation on the sheet: where it is (left, top, right, bottom in image pixels) and
         * the marks given to its answers. index is its place in the sheet's list, set on the phone.
         */
        public static class Equation {
            @SerializedName("type")
            @Expose
            private String type;
            @SerializedName("regionValue")
            @Expose
            private List<Integer> regionValue;
            @SerializedName("content")
            @Expose
            private String content;
            @SerializedName("judgeList")
            @Expose
            private List<Judge> judgeList;
            @SerializedName("index")
            @Expose
            private int index;

            public List<Integer> getRegionValue() {
                return regionValue;
            }

            public void setRegionValue(List<Integer> regionValue) {
                this.regionValue = regionValue;
            }

            public List<Judge> getJudgeList() {
                return judgeList;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * One answer mark: "Right", "Wrong" or "Unknown", and the shape to draw it in.
             */
            public static class Judge {
                @SerializedName("judgeType")
                @Expose
                private String judgeType;
                @SerializedName("shapeValue")
                @Expose
                private List<Integer> shapeValue;

                public String getJudgeType() {
                    return judgeType;
                }

                public List<Integer> getShapeValue() {
                    return shapeValue;
                }

                public void setShapeValue(List<Integer> shapeValue) {
                    this.shapeValue = shapeValue;
                }
            }
        }
    }
}
