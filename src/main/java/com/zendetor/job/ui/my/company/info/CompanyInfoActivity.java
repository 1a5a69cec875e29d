/*
 * A PlainActivity page opened from an activity for a result, with the caller's requestCode and no
 * extras.
 */
package com.zendetor.job.ui.my.company.info;

import android.app.Activity;
import android.content.Intent;

import com.zendetor.job.base.PlainActivity;

public class CompanyInfoActivity extends PlainActivity {
    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyInfoActivity.class), requestCode);
    }
}
