/*
 * Puts the loaded meals into the adapter already set on the owner's rl RecyclerView, and setList
 * replaces earlier rows. The cast needs that adapter to be a BinderAdapter, set before a result
 * arrives.
 */
package com.zendetor.job.ui.my.vip;

import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.VipMealBean;
import com.zendetor.job.databinding.ActivityBuyVipBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * Fills the meal list.
 */
class VipMealCallback extends BaseActivity<MainViewModel, ActivityBuyVipBinding>.OnCallback<List<VipMealBean>> {
    private final BuyVipActivity activity;

    VipMealCallback(BuyVipActivity owner) {
        owner.super();
        activity = owner;
    }

    @Override
    public void onSuccess(List<VipMealBean> data) {
        ((BinderAdapter) activity.binding.rl.getAdapter()).setList(data);
    }
}
