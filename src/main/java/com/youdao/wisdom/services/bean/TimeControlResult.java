/*
 * Holds a device's listening time limit: Data pairs a has-data flag with one Datum, and a Datum
 * carries the limit type, a minute count, a day window (Period), a product string and an int
 * status. Gson reads Period through the nested Adapter, which turns every incoming period into an
 * EveryDayPeriod made of EveryDay start and end times. For sending, toJsonStringParameter turns a
 * Period back into JSON text using its runtime class. The copy constructor in Datum lets a caller
 * edit a copy of the settings and leave the one it got from the server as it was.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.youdao.wisdombase.service.ErrorResult;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The listening time limit of a device: either a total per day ("time", in minutes) or a window
 * of the day ("period").
 */
public class TimeControlResult extends ErrorResult {
    private int code;
    private String msg;
    /**
     * Null when the reply has no payload; check it before reading the flag or the limit.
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

    public static class Data {
        /**
         * A primitive boolean, so a missing value reads as false; the setter is named setHasData,
         * not setIsHasData.
         */
        private boolean isHasData;
        /**
         * May be null; check it even when the flag is true, since nothing here ties the two
         * together.
         */
        private Datum data;

        public boolean isHasData() {
            return isHasData;
        }

        public void setHasData(boolean hasData) {
            isHasData = hasData;
        }

        public Datum getData() {
            return data;
        }

        public void setData(Datum data) {
            this.data = data;
        }
    }

    public static class Datum {
        private String type;
        /**
         * An Integer, not an int, so it can be null when no minute limit is set; unboxing it into
         * an int then throws NullPointerException.
         */
        private Integer duration;
        private Period period;
        private String product;
        /**
         * An int that reads as 0 when unset; this class gives its values no meaning.
         */
        private int status;

        public Datum() {
        }

        /**
         * Copies each field, but the new Datum shares the same Period object, so changing that
         * period's everyDays list through one Datum shows in the other.
         */
        public Datum(Datum other) {
            this.type = other.type;
            this.duration = other.duration;
            this.period = other.period;
            this.product = other.product;
            this.status = other.status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Period getPeriod() {
            return period;
        }

        public void setPeriod(Period period) {
            this.period = period;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** A window of the day; the server's period is read as the every-day kind. */
    @JsonAdapter(Period.Adapter.class)
    public abstract static class Period {

        /** The period as the JSON text that the update request sends. */
        public static String toJsonStringParameter(Period period) {
            // A null period gives null instead of the text "null", so a caller can tell that no
            // period was given.
            if (period == null) {
                return null;
            }
            // Passing the runtime class makes Gson write the subclass's fields, such as everyDays;
            // Period itself declares none.
            return new Gson().toJson(period, period.getClass());
        }

        /**
         * Only reads JSON; it never writes, so output goes through toJsonStringParameter instead.
         */
        public static class Adapter implements JsonDeserializer<Period> {
            @Override
            public Period deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Reads every period as EveryDayPeriod, whatever its contents, and lets the
                // context fill the fields; another Period subclass would also need a branch here.
                return context.deserialize(json, EveryDayPeriod.class);
            }
        }
    }

    /**
     * The only concrete Period here, so it is the type that every Period read by Gson has at
     * runtime.
     */
    public static class EveryDayPeriod extends Period {
        /**
         * Null when the JSON has no list; each EveryDay is one window with its own start and end.
         */
        private List<EveryDay> everyDays;

        public List<EveryDay> getEveryDays() {
            return everyDays;
        }

        public void setEveryDays(List<EveryDay> everyDays) {
            this.everyDays = everyDays;
        }

        public static class EveryDay {
            /**
             * Start and end times stay text; this class does not parse them or check that the
             * start comes before the end.
             */
            private String type;
            private String startTime;
            private String endTime;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
