package com.zendetor.job.ui.my.company.viewstar;

import android.os.Bundle;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.PlainActivity;

/**
 * type 1: the resumes the company viewed, 2: those it starred, 3: the seekers following it.
 */
public class CompanyViewResumeActivity extends PlainActivity {
    /**
     * The type goes in the bundle under "type" and picks which of the three lists the page shows.
     */
    public static void skipTo(BaseFragment<?, ?> fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.skipIntent(CompanyViewResumeActivity.class, bundle);
    }
}
