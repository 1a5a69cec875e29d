/*
 * A PlainActivity page opened from a fragment for a result, with a null bundle and requestCode.
 */
package com.zendetor.job.ui.my.person.staringjobs;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class StaringJobsActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment, int requestCode) {
        fragment.skipIntentForResult(StaringJobsActivity.class, null, requestCode);
    }
}
