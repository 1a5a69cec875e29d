/*
 * A PlainActivity page opened from a fragment for a result, with a null bundle.
 */
package com.zendetor.job.ui.my.settings;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class AccountSettingActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment, int requestCode) {
        fragment.skipIntentForResult(AccountSettingActivity.class, null, requestCode);
    }
}
