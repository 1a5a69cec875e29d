/*
 * Binds one home-page image block: it sets the block's bottom margin, then fills a nested grid
 * with one cell per list entry, with the column count and corner radius taken from the block's
 * data. Each bind builds a new BinderAdapter holding a HomeImageItemBinder, plus a
 * GridLayoutManager. A tap on a cell either opens its link in WebViewActivity or posts it as an
 * InnerJumpBean on LiveEventBus.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.LayoutHomeImageBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.click.ClickUtils;

/**
 * 描述 首页图文
 */
public class HomeImageBinder extends QuickViewBindingItemBinder<HomeData.Image, LayoutHomeImageBinding> {

    @Override
    public LayoutHomeImageBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, so the RecyclerView adds the view with
        // RecyclerView.LayoutParams, which the margin code below casts to.
        return LayoutHomeImageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeImageBinding> holder, HomeData.Image data) {
        LayoutHomeImageBinding binding = holder.getViewBinding();

        // The bottom margin is set when positive, and cleared otherwise, since a recycled view keeps
        // whatever margin an earlier item gave it.
        if (data.margin_bottom > 0) {
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.setMargins(0,0,0,DensityUtil.dp2px(getContext(),data.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0,0,0,0);
        }
        // The style value is the number of grid columns; zero or negative leaves the nested list
        // without adapter, so nothing is drawn.
        int showCount=data.style;
        if (showCount<=0) {
            binding.rlImage.setAdapter(null);
            return;
        }
        // A new adapter and layout manager replace those of any earlier bind, so the grid always
        // matches this block's column count.
        BinderAdapter binderAdapter = new BinderAdapter();
        binderAdapter.addItemBinder(PageConfigData.ContentBean.ListDataBean.class,new HomeImageItemBinder(showCount,data.img_radius));
        binding.rlImage.setAdapter(binderAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), showCount);
        binding.rlImage.setLayoutManager(layoutManager);
        binderAdapter.setList(data.list);

        ClickUtils.adapterItemClick(binderAdapter,adapterItemClickBean -> {
            PageConfigData.ContentBean.ListDataBean bean= (PageConfigData.ContentBean.ListDataBean) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
            // Cells whose link or URL is null do nothing on tap.
            if (bean.getLink() == null||bean.getLink().getUrl()==null) return;
            // && binds before ||, so the web page opens when inner_link is set and false, or when
            // the URL starts with "http". For example, inner_link true with a URL not starting
            // with "http" falls through to the event post below.
            if (bean.getLink().getInner_link()!=null&&!bean.getLink().getInner_link()||bean.getLink().getUrl().startsWith("http")){
                WebViewActivity.skipTo(getContext(),bean.getLink().getUrl(),bean.getTitle(),true);
            }else {
                LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean(bean.getLink().getUrl(),bean.getTitle()));
            }
        });
    }
}
