/*
 * Fills one row of the related-jobs list: the binder inflates the row's view binding, then copies
 * the item's title, displayed salary and company name into its three text views each time a row is
 * bound.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ItemJobInterestBinding;

/**
 * A related job under the detail.
 */
public class JobDetailInterestBinder extends QuickViewBindingItemBinder<JobDetailInterestBean.Items, ItemJobInterestBinding> {
    @Override
    public ItemJobInterestBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the row to the list, which adds it itself.
        return ItemJobInterestBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemJobInterestBinding> holder, JobDetailInterestBean.Items data) {
        holder.getViewBinding().tvTitle.setText(data.title);
        holder.getViewBinding().tvSalary.setText(data.salary_display);
        holder.getViewBinding().tvCompany.setText(data.company_name);
    }
}
