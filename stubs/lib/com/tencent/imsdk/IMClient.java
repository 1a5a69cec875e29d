package com.tencent.imsdk;

import android.content.Context;

/**
 * Stand-in for the IM SDK (a native SDK talking to the chat server, neither to be had here): it
 * keeps who is logged in, and refuses a login before init or without a user signature.
 */
public final class IMClient {
    public interface Callback {
        void onSuccess();

        void onError(int code, String desc);
    }

    private static String sdkAppId;
    private static String loginUser;

    public static void init(Context context, String appId) {
        sdkAppId = appId;
    }

    public static void login(String userId, String userSig, Callback callback) {
        if (sdkAppId == null) {
            callback.onError(6013, "sdk not initialized");
        } else if (userSig == null || userSig.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onError(70001, "invalid user or signature");
        } else {
            loginUser = userId;
            callback.onSuccess();
        }
    }

    public static void logout(Callback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public static String getLoginUser() {
        return loginUser;
    }
}
