package com.zendetor.job.utils;

import android.content.Context;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ToastUtils;

public class CacheUtils {
    /**
     * Empties the app's internal and external cache folders.
     */
    public static void clearAllCache(Context context) {
        // Only the two cache folders are emptied; files, databases and preferences stay.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
        ToastUtils.showShort("缓存已清除");
    }
}
