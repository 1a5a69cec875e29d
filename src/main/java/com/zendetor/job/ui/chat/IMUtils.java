/*
 * Starts the IM SDK's client with the app context and SDK app id.
 */
package com.zendetor.job.ui.chat;

import android.content.Context;

import com.tencent.imsdk.IMClient;

public class IMUtils {
    public static void initIMSDK(Context context, String sdkAppId) {
        IMClient.init(context, sdkAppId);
    }
}
