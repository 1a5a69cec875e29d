/*
 * Binds a MySettingBean row: the layout is inflated unattached for the RecyclerView, then convert
 * fills the icon, name and description from the bean.
 */
package com.zendetor.job.ui.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.databinding.ItemMySettingBinding;

public class MySettingBinder extends QuickViewBindingItemBinder<MySettingBean, ItemMySettingBinding> {
    @Override
    public ItemMySettingBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemMySettingBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemMySettingBinding> holder, MySettingBean data) {
        // The bean's icon is used as a drawable resource id.
        holder.getViewBinding().ivSetting.setImageResource(data.icon);
        holder.getViewBinding().tvSettingName.setText(data.name);
        holder.getViewBinding().tvSettingDesc.setText(data.desc);
    }
}
