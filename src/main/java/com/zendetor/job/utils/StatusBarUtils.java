package com.zendetor.job.utils;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    /**
     * A white status bar, with dark icons unless darkMode.
     */
    public static void setCommonUI(Activity activity, boolean darkMode) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        // Light mode means dark icons, which keep a white bar readable; darkMode turns them light.
        BarUtils.setStatusBarLightMode(activity, !darkMode);
    }
}
