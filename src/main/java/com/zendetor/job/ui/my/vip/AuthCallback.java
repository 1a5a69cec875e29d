/*
 * An inner OnCallback bound to a BuyVipActivity. Success passes the meal id on to buyVipMeal, and
 * failure hides the loading before the base handling.
 */
package com.zendetor.job.ui.my.vip;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityBuyVipBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * The payment is authenticated for a meal: buy it.
 */
class AuthCallback extends BaseActivity<MainViewModel, ActivityBuyVipBinding>.OnCallback<Integer> {
    private final BuyVipActivity activity;

    AuthCallback(BuyVipActivity owner) {
        // An inner class of BaseActivity needs an enclosing instance, here the owner.
        owner.super();
        activity = owner;
    }

    @Override
    public void onSuccess(Integer mealId) {
        // The loading stays shown; BuyMealCallback hides it once the order returns.
        activity.mViewModel.buyVipMeal(mealId);
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.hideLoading();
        super.onFailure(code, msg);
    }
}
