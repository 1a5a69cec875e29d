/*
 * Wraps the chat SDK's login state. A user counts as logged in when the SDK reports a current
 * user. Logout continues with the caller's Runnable either way, and a successful login opens the
 * main screen on the message route.
 */
package com.zendetor.job.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.IMClient;
import com.zendetor.job.ui.MainActivity;

/**
 * The chat account: logging in opens the conversations on the message tab.
 */
public class TUIUtils {
    public static boolean isLogin() {
        return IMClient.getLoginUser() != null;
    }

    public static void loginOut(Runnable then) {
        IMClient.logout(new IMClient.Callback() {
            @Override
            public void onSuccess() {
                then.run();
            }

            @Override
            public void onError(int code, String desc) {
                // Errors run then as well, so the caller's sign-out goes on even when chat logout
                // fails.
                then.run();
            }
        });
    }

    public static void loginIM(Activity activity, String userSig, String userId, String appName) {
        IMClient.login(userId, userSig, new IMClient.Callback() {
            @Override
            public void onSuccess() {
                MainActivity.skipTo(activity, "/personMsg", 1001);
            }

            @Override
            public void onError(int code, String desc) {
                // A failure only shows a toast with the app name and the SDK's description, and
                // the user stays on the current screen.
                ToastUtils.showShort(appName + "消息登录失败：" + desc);
            }
        });
    }
}
