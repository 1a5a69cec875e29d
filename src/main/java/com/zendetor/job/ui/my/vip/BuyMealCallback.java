/*
 * The step after the meal is bought. It hides the loading, then hands the order number to the view
 * model's mealOrder. Failure also hides the loading before the base handling.
 */
package com.zendetor.job.ui.my.vip;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.OrderBean;
import com.zendetor.job.databinding.ActivityBuyVipBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * The meal is ordered: fetch the order's payment.
 */
class BuyMealCallback extends BaseActivity<MainViewModel, ActivityBuyVipBinding>.OnCallback<OrderBean> {
    private final BuyVipActivity activity;

    BuyMealCallback(BuyVipActivity owner) {
        // The qualified super call makes the owner the enclosing BaseActivity instance.
        owner.super();
        activity = owner;
    }

    @Override
    public void onSuccess(OrderBean order) {
        activity.hideLoading();
        activity.mViewModel.mealOrder(order.order_no);
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.hideLoading();
        super.onFailure(code, msg);
    }
}
