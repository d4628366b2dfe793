package com.youdao.logstats.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for stats requests.
 */
public class DateAndTime {

    /**
     * The device's offset from UTC, e.g. "+0800".
     */
    public static String getTimeZoneOffsetString() {
        return new SimpleDateFormat("Z", Locale.US).format(new Date());
    }
}
