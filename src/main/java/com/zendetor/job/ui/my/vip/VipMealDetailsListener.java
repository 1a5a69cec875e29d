package com.zendetor.job.ui.my.vip;

import com.zendetor.job.bean.VipMealBean;

/**
 * The buy button of a meal's details: the payment starts with its authentication.
 */
public class VipMealDetailsListener {
    private final BuyVipActivity activity;

    VipMealDetailsListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    public void onBuy(VipMealBean meal) {
        // Loading stays up through authentication and ordering and is hidden by the callbacks.
        activity.showLoading();
        activity.mViewModel.authenticationPay(meal.id);
    }
}
