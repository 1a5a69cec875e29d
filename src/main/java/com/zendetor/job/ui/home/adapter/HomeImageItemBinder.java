package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.ItemHomeImageBinding;
import com.zendetor.job.utils.DensityUtil;

/**
 * Draws one image cell of the grid built by HomeImageBinder; columnCount must be positive because
 * the cell width divides by it.
 */
public class HomeImageItemBinder extends QuickViewBindingItemBinder<PageConfigData.ContentBean.ListDataBean, ItemHomeImageBinding> {
    private int columnCount;
    private int imgRadius;

    public HomeImageItemBinder(int columnCount, int imgRadius) {
        this.columnCount = columnCount;
        this.imgRadius = imgRadius;
    }

    @Override
    public ItemHomeImageBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemHomeImageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeImageBinding> holder, PageConfigData.ContentBean.ListDataBean listDataBean) {
        ItemHomeImageBinding binding = holder.getViewBinding();

        ViewGroup.LayoutParams layoutParams = holder.getViewBinding().ivSpecial.getLayoutParams();
        // Each image width splits the screen width among columnCount columns after 10dp per gap
        // plus 22dp of fixed padding; with 3 columns on a 1080px screen at 3x density that is (1080 -
        // 126) / 3 = 318px.
        layoutParams.width = (ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(getContext(), 10 + (columnCount - 1) * 10 + 12)) / columnCount;
        holder.getViewBinding().ivSpecial.setLayoutParams(layoutParams);
        // The corner radius is given in dp and converted to pixels here.
        binding.cvSpecial.setRadius(DensityUtil.dp2px(getContext(), imgRadius));
        Glide.with(getContext()).load(listDataBean.getImage()).into(binding.ivSpecial);
    }
}
