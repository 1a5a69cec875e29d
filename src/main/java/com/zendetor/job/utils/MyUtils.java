package com.zendetor.job.utils;

import android.graphics.Color;

public class MyUtils {
    /**
     * A colour given as "#RRGGBB" or "#AARRGGBB"; a missing or malformed one is transparent.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
