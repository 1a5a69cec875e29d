/*
 * Builds one RecyclerView list from mixed row types, with a BinderAdapter mapping image blocks,
 * the job tab row, job items and the footer to their binders. loadData asks the view model for the
 * home data. Its result sets the head rows and starts page 1 of the first tab's jobs. Tab and
 * sub-area events from LiveEventBus restart the list at page 1. Tapping a footer of type 1 asks
 * for the next page with the same type and category. mType, mCategory and mPage carry the current
 * query between these calls.
 */
package com.zendetor.job.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.adapter.HomeImageBinder;
import com.zendetor.job.ui.home.adapter.JobBottomBinder;
import com.zendetor.job.ui.home.adapter.JobTabBinder;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobBinder3;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the page's image blocks and job tab row, then the job list of the tab or category
 * picked, page by page, with the footer row last.
 */
public class HomeFragment extends BaseFragment<MainViewModel, FragmentHomeBinding> {
    private BinderAdapter mAdapter;
    /** Rows above the job list: the image blocks and the tab row. */
    private int mHeadCount;
    /**
     * Current tab type; both callers of loadJobs pass either this or the category as null.
     */
    private String mType;
    private Integer mCategory;
    /**
     * Page last requested. At 1 the next job-list result replaces everything after the head rows.
     */
    private int mPage = 1;

    @Override
    protected FragmentHomeBinding getViewBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ConfigBean.SystemAppLayout layout = SystemConst.getConfig().system_app_layout;
        // Without an app layout in the config, style 1 goes to the tab row and footer binders.
        int style = layout == null ? 1 : layout.info_list_style;
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(HomeData.Image.class, new HomeImageBinder());
        mAdapter.addItemBinder(HomeData.JobTab.class, new JobTabBinder(style));
        mAdapter.addItemBinder(JobBean.Items.class, new JobBinder3());
        mAdapter.addItemBinder(JobBottomBean.class, new JobBottomBinder(style));
        binding.getRoot().setLayoutManager(new LinearLayoutManager(getContext()));
        binding.getRoot().setAdapter(mAdapter);

        mViewModel.getHomeLiveData().observe(this, value -> value.handler(new OnCallback<HomeData>() {
            @Override
            public void onSuccess(HomeData data) {
                // A copy, so adding the tab row leaves data.images as it was.
                List<Object> head = new ArrayList<>(data.images);
                head.add(data.job_tab);
                // For example, 3 images plus the tab row give 4.
                mHeadCount = head.size();
                mAdapter.setList(head);
                // Expects at least one entry in tagList; the first tab's type starts the list.
                loadJobs(data.job_tab.tagList.get(0).type, null);
            }
        }));
        mViewModel.getJobListLiveData().observe(this, value -> value.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                // A first page replaces the list; a next page replaces the footer row.
                List<Object> rows = mAdapter.getData();
                // For example, with 4 head rows and 25 rows: page 1 gives from 4 and removes 21,
                // and a next page gives from 24 and removes only the footer.
                int from = mPage == 1 ? mHeadCount : rows.size() - 1;
                int removed = rows.size() - from;
                rows.subList(from, rows.size()).clear();
                mAdapter.notifyItemRangeRemoved(from, removed);
                // Only the first item of a first page is flagged.
                if (mPage == 1 && !data.items.isEmpty()) data.items.get(0).first = true;
                List<Object> added = new ArrayList<>(data.items);
                // The footer is type 1 when more pages exist and 2 otherwise; only type 1 reacts
                // to a tap.
                added.add(new JobBottomBean(data.has_more ? 1 : 2, 1));
                mAdapter.addData(added);
            }
        }));
        // A tab pick queries by type with no category.
        LiveEventBus.get(TabSelectBusBean.class).observe(this, tab -> loadJobs(tab.type, null));
        // A sub-area pick queries by its category with no type.
        LiveEventBus.get(HomeSubareaBean.class).observe(this, subarea -> loadJobs(null, subarea.catefory_id));
    }

    private void loadJobs(String type, Integer category) {
        mType = type;
        mCategory = category;
        mPage = 1;
        // mPage is reset before the call, so the result handler treats the answer as a first page.
        mViewModel.getJobList(type, category, mPage);
    }

    @Override
    protected void setListener() {
        ClickUtils.adapterItemClick(mAdapter, value -> {
            Object item = value.adapter.getItem(value.position);
            if (item instanceof JobBean.Items) {
                JobDetailActivity.skipTo(requireContext(), ((JobBean.Items) item).getId());
            } else if (item instanceof JobBottomBean && ((JobBottomBean) item).getType() == 1) {
                // ++mPage raises the page before the call, so when the result arrives mPage is
                // already above 1 and the handler appends instead of replacing.
                mViewModel.getJobList(mType, mCategory, ++mPage);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the home data is fetched here; the job list follows from its result.
        mViewModel.getHome();
    }
}
