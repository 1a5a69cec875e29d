/*
 * Lists the job seeker's delivered resumes through MainViewModel. initData sets up the adapter and
 * both observers and then loads; setListener wires the row and delete-icon clicks. A delete goes
 * to the server first, and the row leaves the list only when the answer succeeds and names its id.
 */
package com.zendetor.job.ui.chat.resumedelivery;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.databinding.ActivityListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.ClickUtils;

/**
 * The resumes the job seeker delivered: a row opens its job, its delete icon deletes it.
 */
public class ResumeDeliveryListActivity extends BaseActivity<MainViewModel, ActivityListBinding> {
    /**
     * Created in initData and used in setListener, so initData must run first.
     */
    private BinderAdapter mAdapter;

    public static void skipTo(BaseFragment<?, ?> fragment, int requestCode) {
        fragment.skipIntentForResult(ResumeDeliveryListActivity.class, null, requestCode);
    }

    @Override
    protected ActivityListBinding getViewBinding() {
        return ActivityListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("已投递");
        mAdapter = new BinderAdapter();
        // Rows are ResumeDeliveryBean.Items, the only binder type registered, which the casts in
        // the click handlers below rely on.
        mAdapter.addItemBinder(ResumeDeliveryBean.Items.class, new ResumeDeliveryListBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        mViewModel.getDeliveryListLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeDeliveryBean>() {
            @Override
            public void onSuccess(ResumeDeliveryBean data) {
                // Replaces the whole list with the server's items on each successful load.
                mAdapter.setList(data.items);
            }
        }));
        mViewModel.getDeleteDeliveryLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeDeliveryDeleteBean>() {
            @Override
            public void onSuccess(ResumeDeliveryDeleteBean data) {
                // Removes the first row whose id equals the returned id; e.g. rows 4 and 9 with
                // answer 9 lose the second row, and no match leaves the list as is.
                for (Object item : mAdapter.getData()) {
                    if (((ResumeDeliveryBean.Items) item).id == data.id) {
                        mAdapter.remove(item);
                        break;
                    }
                }
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        ClickUtils.adapterItemClick(mAdapter, value -> JobDetailActivity.skipTo(this,
                ((ResumeDeliveryBean.Items) value.adapter.getItem(value.position)).getInfo().getId()));
        mAdapter.addChildClickViewIds(R.id.iv_position_delete);
        // Deletes by the row's delivery id, not its job id; the list changes only in the delete
        // observer above.
        ClickUtils.adapterItemChildClick(mAdapter, value ->
                mViewModel.deleteDelivery(((ResumeDeliveryBean.Items) value.adapter.getItem(value.position)).id));
    }

    @Override
    protected void loadData() {
        mViewModel.getDeliveryList();
    }
}
