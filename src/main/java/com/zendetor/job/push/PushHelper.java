package com.zendetor.job.push;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng: preInit at every start, init only after the privacy consent.
 */
public class PushHelper {
    /**
     * preInit and init pass the same key and channel; change them together.
     */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "official";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context, String pushSecret) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
