/*
 * A PlainActivity screen with no extras; skipTo opens it from a fragment through skipIntent.
 */
package com.zendetor.job.ui.chat.subscribe;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class SubscribeActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment) {
        fragment.skipIntent(SubscribeActivity.class);
    }
}
