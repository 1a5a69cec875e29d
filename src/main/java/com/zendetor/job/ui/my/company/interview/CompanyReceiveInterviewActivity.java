/*
 * A PlainActivity page opened from a fragment through skipIntent, with no extras or result.
 */
package com.zendetor.job.ui.my.company.interview;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class CompanyReceiveInterviewActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment) {
        fragment.skipIntent(CompanyReceiveInterviewActivity.class);
    }
}
