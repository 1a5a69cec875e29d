package com.zendetor.job.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's times come as "yyyy-MM-dd HH:mm:ss".
 */
public class FormatDateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date getDate(String time) {
        try {
            // A new format each call, since SimpleDateFormat is not thread-safe. The time is read
            // in the device's time zone, and empty or unparsable text gives null.
            return TextUtils.isEmpty(time) ? null : new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * "刚刚" within a minute, then minutes, hours and days ago, and the date after a week.
     */
    public static String getRelativeTime(String time) {
        Date date = getDate(time);
        if (date == null) return "";
        // Whole minutes, truncated: 90 minutes ago gives "1小时前" and 47 hours gives "1天前". A time
        // in the future is negative and reads "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 7 * 24 * 60) return minutes / (24 * 60) + "天前";
        return formatDate(date);
    }

    /**
     * Whether the time has passed; no time never expires.
     */
    public static boolean isExpire(String time) {
        Date date = getDate(time);
        // A null or unparsable time returns false, so it never counts as expired.
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * A distance in metres: "800m" below a kilometre, else "1.5km".
     */
    public static String formatDistance(double metres) {
        // Metres below 1000 are truncated, so 999.9 gives "999m"; 1500 gives "1.5km".
        return metres < 1000 ? (int) metres + "m" : String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }
}
