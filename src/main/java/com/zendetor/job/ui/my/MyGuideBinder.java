/*
 * Binds a GuideBean row for a BinderAdapter list. onCreateViewBinding inflates the item layout
 * without attaching it, and convert sets only its title.
 */
package com.zendetor.job.ui.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.databinding.ItemMyGuideBinding;

public class MyGuideBinder extends QuickViewBindingItemBinder<GuideBean, ItemMyGuideBinding> {
    @Override
    public ItemMyGuideBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // With false, the RecyclerView attaches the row itself.
        return ItemMyGuideBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemMyGuideBinding> holder, GuideBean data) {
        holder.getViewBinding().tvTitle.setText(data.getTitle());
    }
}
