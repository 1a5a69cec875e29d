/*
 * A PlainActivity page opened from a fragment for a result, with a null bundle and the
 * requestCode.
 */
package com.zendetor.job.ui.my.company.moneymanage;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

public class CompanyMoneyManageActivity extends PlainActivity {
    public static void skipTo(BaseFragment<?, ?> fragment, int requestCode) {
        fragment.skipIntentForResult(CompanyMoneyManageActivity.class, null, requestCode);
    }
}
