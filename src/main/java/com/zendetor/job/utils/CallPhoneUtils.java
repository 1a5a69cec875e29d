/*
 * Dials a phone number after the user confirms it in a dialog, or shows a toast when there is no
 * number.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class CallPhoneUtils {
    /**
     * Asks with the title, then opens the dialer with the number.
     */
    public static void call(Activity activity, String title, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("暂无联系电话");
            return;
        }
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        DialogUtils.INSTANCE.showMessage(activity, title, phone, "拨打", "取消",
                () -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }
}
