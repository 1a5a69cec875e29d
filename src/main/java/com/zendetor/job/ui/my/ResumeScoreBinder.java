/*
 * Binds a ResumeScoreItem row. convert picks both the score text and its colour from the same done
 * flag, so they always change together.
 */
package com.zendetor.job.ui.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.databinding.ItemResumeScoreBinding;

/**
 * A part of the resume: its points, green when filled, orange "+points" when still to fill.
 */
public class ResumeScoreBinder extends QuickViewBindingItemBinder<ResumeScoreItem, ItemResumeScoreBinding> {
    @Override
    public ItemResumeScoreBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemResumeScoreBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemResumeScoreBinding> holder, ResumeScoreItem data) {
        holder.getViewBinding().tvName.setText(data.name);
        // For example, score 10 and not done shows +10分.
        holder.getViewBinding().tvScore.setText(data.done ? "已完成" : "+" + data.score + "分");
        // Colours are looked up from the binder's context resources on every bind.
        holder.getViewBinding().tvScore.setTextColor(getContext().getResources().getColor(data.done ? R.color.color_12ADA9 : R.color.color_FF6000));
    }
}
