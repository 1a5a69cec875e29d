/*
 * Binds the job-list header: a TabLayout and, unless style is -1, a row of single-choice labels,
 * turning user picks into LiveEventBus posts. With style -1, each tagList entry becomes a tab that
 * posts a TabSelectBusBean. Otherwise a fixed "关注" tab comes first, followed by one tab per
 * category; picking a category posts a HomeSubareaBean, while the labels post TabSelectBusBean.
 * Both listeners are attached after the tabs are added, so the tab TabLayout selects on the first
 * add posts nothing.
 */
package com.zendetor.job.ui.home.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.databinding.HomeTabBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

/**
 * 描述 职位列表类型栏目
 */
public class JobTabBinder extends QuickViewBindingItemBinder<HomeData.JobTab, HomeTabBinding> {
    private static final String TAG = "JobTabBinder";

    /**
     * Set by the constructor; only 3 changes the layout, by adding the bottom divider.
     */
    private int viewStyle = 1;

    public JobTabBinder(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    @Override
    public HomeTabBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return HomeTabBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<HomeTabBinding> holder, HomeData.JobTab tabBean) {
        HomeTabBinding binding = holder.getViewBinding();

        // Tabs are cleared first because a recycled holder would otherwise append to the previous
        // bind's tabs; the previous bind's listener goes first, or re-adding the tabs would post
        // the first one again.
        binding.tab.setOnTabSelectedListener(null);
        binding.tab.removeAllTabs();
        if (tabBean.style != -1) {
            if (TextUtils.isEmpty(tabBean.major_color)) {
                binding.tab.setSelectedTabIndicatorColor(MyThemeUtils.mMainColorRes);
            } else {
                binding.tab.setSelectedTabIndicatorColor(MyUtils.parseColor(tabBean.major_color));
            }
            // Id -1 marks the fixed tab; the listener posts nothing for it.
            binding.tab.addTab(binding.tab.newTab().setText("关注").setId(-1));
            if (tabBean.infoCateforyArrObj != null && tabBean.infoCateforyArrObj.size() > 0) {

                for (int i = 0; i < tabBean.infoCateforyArrObj.size(); i++) {
                    ResumeBean.InfoCateforyArrObj infoCateforyArrObj = tabBean.infoCateforyArrObj.get(i);
                    // The id is the category's index in infoCateforyArrObj, which the listener
                    // uses to find it again; the third category gets id 2.
                    binding.tab.addTab(binding.tab.newTab().setText(infoCateforyArrObj.getName()).setId(i));
                }
                // Only set when categories exist, so with a null or empty list the fixed tab shows
                // alone and picks post nothing.
                binding.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int id = tab.getId();
                        if (id != -1) {
                            // Reads the list held by this bind's tabBean, so the index must still
                            // be in range when the tab is tapped.
                            ResumeBean.InfoCateforyArrObj infoCateforyArrObj = tabBean.infoCateforyArrObj.get(id);
                            HomeSubareaBean homeSubareaBean = new HomeSubareaBean();
                            homeSubareaBean.setId(infoCateforyArrObj.getSubarea_id());
                            homeSubareaBean.setCatefory_id(infoCateforyArrObj.getId());
                            homeSubareaBean.setName(infoCateforyArrObj.getName());
                            LiveEventBus.get(HomeSubareaBean.class).post(homeSubareaBean);
                        }
                        // Selection snaps back to the fixed tab, so category tabs act as one-shot
                        // buttons. Picking id 2 posts that category, then tab 0 is selected, which
                        // calls this method again with id -1 and posts nothing. Selecting the
                        // already-selected tab 0 there ends as a reselect.
                        binding.tab.getTabAt(0).select();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

            binding.lvJobType.setVisibility(View.VISIBLE);
            binding.ivTabAdd.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tabBean.major_color)) {
                // Unselected labels are #666666, and the selected one takes the item's
                // major_color, or the theme main color when that is empty.
                ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(MyUtils.parseColor("#666666"), MyUtils.parseColor(MyThemeUtils.mMainColor));
                binding.lvJobType.setLabelTextColor(colorStateList);
            } else {
                ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(MyUtils.parseColor("#666666"), MyUtils.parseColor(tabBean.major_color));
                binding.lvJobType.setLabelTextColor(colorStateList);
            }
            // One label is selected at a time, and a tap on it cannot clear it.
            binding.lvJobType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            binding.lvJobType.setLabels(tabBean.tagList, (label, position, data) -> {
                // Each label shows its TabBean's title.
                return data.title;
            });
            binding.lvJobType.setOnLabelClickListener((label, data, position) -> {
                if (data instanceof HomeData.JobTab.TabBean) {
                    // Posts the tapped label's type with its position in tagList, the same event
                    // the style -1 tabs post.
                    LiveEventBus.get(TabSelectBusBean.class).post(new TabSelectBusBean(((HomeData.JobTab.TabBean) data).type, position));
                }
            });
        } else {
            binding.lvJobType.setVisibility(View.GONE);
            binding.ivTabAdd.setVisibility(View.GONE);
            binding.tab.setSelectedTabIndicatorColor(MyThemeUtils.mMainColorRes);
            // tagList is read without a null check here, so it must be set when style is -1; each
            // tab carries its entry's type as its tag.
            for (int i = 0; i < tabBean.tagList.size(); i++) {
                HomeData.JobTab.TabBean tagBean = tabBean.tagList.get(i);
                binding.tab.addTab(binding.tab.newTab().setText(tagBean.title).setTag(tagBean.type));
            }
            binding.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tag set above is the type, read back as a String.
                    String type = (String) tab.getTag();
                    LiveEventBus.get(TabSelectBusBean.class).post(new TabSelectBusBean(type, tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        // Style 3 shows a full-width divider 8dp tall under the header; other styles hide it.
        if (viewStyle == 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewBottomDivide.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dp2px(getContext(), 8);
            binding.viewBottomDivide.setLayoutParams(layoutParams);
            binding.viewBottomDivide.setVisibility(View.VISIBLE);
        } else {
            binding.viewBottomDivide.setVisibility(View.GONE);
        }

    }
}
