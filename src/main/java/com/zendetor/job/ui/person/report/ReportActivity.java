/*
 * Lets the user report a job. The caller passes the job's title, id and company through the
 * intent, and the screen shows the title and company. Submitting a non-empty reason asks the view
 * model to report the job id with it. A success seen on the observed report result shows a toast
 * and closes the screen.
 */
package com.zendetor.job.ui.person.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityReportBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Reports a job: its title and company are shown, the reason is sent to the server.
 */
public class ReportActivity extends BaseActivity<MainViewModel, ActivityReportBinding> {

    public static void skipTo(Activity activity, String title, int jobId, String companyName, int companyId) {
        // The keys here must match the ones read back in initData and in the submit listener.
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("title", title).putExtra("jobId", jobId)
                .putExtra("companyName", companyName).putExtra("companyId", companyId));
    }

    @Override
    protected ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("举报");
        binding.tvJob.setText(getIntent().getStringExtra("title"));
        binding.tvCompany.setText(getIntent().getStringExtra("companyName"));
        // Observed with the activity as owner, so results stop arriving once it is destroyed; only
        // the success case is handled here.
        mViewModel.getReportLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("举报成功");
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btSubmit.setOnClickListener(v -> {
            // Trimmed, so a reason of only spaces counts as empty and sends nothing.
            String reason = binding.etReason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请填写举报原因");
            } else {
                // A missing jobId extra is sent as 0.
                mViewModel.report(getIntent().getIntExtra("jobId", 0), reason);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
