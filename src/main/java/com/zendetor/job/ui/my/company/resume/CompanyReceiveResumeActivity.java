/*
 * A PlainActivity page started from any Context with a plain intent, without extras or result.
 */
package com.zendetor.job.ui.my.company.resume;

import android.content.Context;
import android.content.Intent;

import com.zendetor.job.base.PlainActivity;

public class CompanyReceiveResumeActivity extends PlainActivity {
    public static void skipTo(Context context) {
        context.startActivity(new Intent(context, CompanyReceiveResumeActivity.class));
    }
}
