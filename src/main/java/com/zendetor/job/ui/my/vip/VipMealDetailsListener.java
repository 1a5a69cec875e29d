package com.zendetor.job.ui.my.vip;

/**
 * The buy button of a meal's details: the payment starts with its authentication.
 */
public class VipMealDetailsListener {
    private final BuyVipActivity activity;

    VipMealDetailsListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    public void onBuy(com.zendetor.job.bean.VipMealBean meal) {
        activity.showLoading();
        activity.mViewModel.authenticationPay(meal.id);
    }
}
