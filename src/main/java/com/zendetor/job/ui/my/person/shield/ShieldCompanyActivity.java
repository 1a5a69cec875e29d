/*
 * A PlainActivity page opened from a fragment through skipIntent, without extras.
 */
package com.zendetor.job.ui.my.person.shield;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class ShieldCompanyActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment) {
        fragment.skipIntent(ShieldCompanyActivity.class);
    }
}
