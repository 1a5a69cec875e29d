/*
 * Binds a VipMealBean row: the name, a price line built from price and days, and the description.
 */
package com.zendetor.job.ui.my.vip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.VipMealBean;
import com.zendetor.job.databinding.ItemVipMealBinding;

public class BuyVipBinder extends QuickViewBindingItemBinder<VipMealBean, ItemVipMealBinding> {
    @Override
    public ItemVipMealBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemVipMealBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemVipMealBinding> holder, VipMealBean data) {
        holder.getViewBinding().tvName.setText(data.name);
        // Price and days are appended in their string forms between ¥, a slash and 天.
        holder.getViewBinding().tvPrice.setText("¥" + data.price + " / " + data.days + "天");
        holder.getViewBinding().tvDesc.setText(data.desc);
    }
}
