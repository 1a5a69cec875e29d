package com.zendetor.job.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * A timestamp in seconds in the pattern, in the locale given or the default one.
     */
    public static String timestamp2String(long seconds, String pattern, Locale locale) {
        // Date takes milliseconds, so seconds are multiplied by 1000: 60 becomes 60000. Seconds
        // past about 9.2e15 overflow the product.
        return new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale).format(new Date(seconds * 1000));
    }
}
