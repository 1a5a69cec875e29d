/*
 * Binds the footer row of a job list: type 1 shows the "more" text and line, and any other type
 * shows an empty-state text with a themed stroke, whose wording the job code picks. A viewStyle of
 * 3, fixed at construction, also insets the row and gives it a card background.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.ItemHomePositionMoreBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

public class JobBottomBinder extends QuickViewBindingItemBinder<JobBottomBean, ItemHomePositionMoreBinding> {
    /**
     * Overwritten by the constructor; only the value 3 changes the layout.
     */
    private int viewStyle = 1;

    public JobBottomBinder(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    @Override
    public ItemHomePositionMoreBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemHomePositionMoreBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomePositionMoreBinding> holder, JobBottomBean bottomBean) {
        ItemHomePositionMoreBinding binding = holder.getViewBinding();

        // Each branch sets the visibility of all four views, so a recycled row shows only the
        // parts for its own type.
        if (bottomBean.getType() == 1) {
            MyThemeUtils.setTextViewColor(binding.tvMore);
            binding.tvMore.setVisibility(View.VISIBLE);
            binding.ivLineMore.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.GONE);
            binding.ivLineEmpty.setVisibility(View.GONE);
        } else {
            MyThemeUtils.setTextViewColor(binding.tvEmpty);
            // The stroke width is 1dp converted to pixels, so on a 3x screen it is 3px.
            MyThemeUtils.setShapeStrokeColor(binding.tvEmpty.getBackground(), DensityUtil.dp2px(getContext(), 1));
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.ivLineEmpty.setVisibility(View.VISIBLE);
            binding.tvMore.setVisibility(View.GONE);
            binding.ivLineMore.setVisibility(View.GONE);
        }

        if (viewStyle== 3){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.cslMore.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(getContext(),10),0,DensityUtil.dp2px(getContext(),10),0);
            binding.cslMore.setLayoutParams(layoutParams);
            // Other styles never touch the margins or background, so they keep what the layout
            // file gives.
            binding.cslMore.setBackground(getContext().getResources().getDrawable(R.drawable.shape_job));
        }

        // Codes 1 and 2 share the same text; any other code leaves tvEmpty's text as it was.
        switch (bottomBean.getJob()) {
            case 1:
                binding.tvEmpty.setText("暂无更多数据");
                break;
            case 2:
                binding.tvEmpty.setText("暂无更多数据");
                break;
            case 3:
                binding.tvEmpty.setText("点击重新获取定位");
                break;
            case 4:
                binding.tvEmpty.setText("自定义我的关注岗位");
                break;
        }
    }
}
