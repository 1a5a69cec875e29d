/*
 * A PlainActivity page opened from a fragment for a result. skipTo puts the type into a bundle
 * under the key type.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.os.Bundle;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class BasicPersonInfoActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.skipIntentForResult(BasicPersonInfoActivity.class, bundle, requestCode);
    }
}
