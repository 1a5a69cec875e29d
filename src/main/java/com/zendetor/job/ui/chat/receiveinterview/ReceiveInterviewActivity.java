/*
 * A PlainActivity with no code of its own; skipTo hands its class to the fragment's skipIntent.
 */
package com.zendetor.job.ui.chat.receiveinterview;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class ReceiveInterviewActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment) {
        fragment.skipIntent(ReceiveInterviewActivity.class);
    }
}
