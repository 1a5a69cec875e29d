/*
 * Collects a position's title, region, salary text and content and sends them to the view model's
 * releasePosition. On success it shows a toast, returns RESULT_OK and closes. The region is picked
 * in a dialog over SystemConst's configured region list. The pick stores its code in mRegionId,
 * then asks the view model for the company's sub-sites, whose result goes to a SiteListCallback.
 * Only an empty title stops the send.
 */
package com.zendetor.job.ui.company.position.release;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form of a new position. A chosen region is checked against the company's sub-sites.
 */
public class CompanyPositionReleaseActivity extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding> {
    /**
     * Code of the picked region. It stays empty until the dialog picks one and is sent as it is,
     * so a release without a pick sends an empty region.
     */
    String mRegionId = "";

    @Override
    protected ActivityPositionReleaseBinding getViewBinding() {
        return ActivityPositionReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("发布职位");
        binding.positionArea.tvInfoName.setText("工作区域");
        // Each sub-site result is handed to a new SiteListCallback built with this activity.
        mViewModel.getCompanySubsiteLiveData().observe(this, resource -> resource.handler(new SiteListCallback(this)));
        mViewModel.getReleasePositionLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("发布成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.positionArea.getRoot().setOnClickListener(v -> {
            List<CodeValueBean> regions = SystemConst.getConfig().regions;
            String[] names = new String[regions.size()];
            // Names are copied in list order, so the dialog's which index maps back to the same
            // entry. For example, which 2 stores regions.get(2).code.
            for (int i = 0; i < names.length; i++) names[i] = regions.get(i).value;
            new AlertDialog.Builder(this).setTitle("工作区域").setItems(names, (dialog, which) -> {
                mRegionId = regions.get(which).code;
                binding.positionArea.tvInfoValue.setText(names[which]);
                // The sub-site request follows every pick, so picking twice fetches twice.
                mViewModel.getCompanySubsite();
            }).show();
        });
        binding.btRelease.setOnClickListener(v -> {
            String title = binding.etTitle.getText().toString().trim();
            // The title is trimmed first, so spaces alone count as empty. Salary and content are
            // not checked and may go as empty strings.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("请输入职位名称");
                return;
            }
            Map<String, String> fields = new HashMap<>();
            fields.put("title", title);
            fields.put("region", mRegionId);
            fields.put("salary_display", binding.etSalary.getText().toString().trim());
            fields.put("content", binding.etContent.getText().toString().trim());
            mViewModel.releasePosition(fields);
        });
    }

    /**
     * Nothing loads on open; sub-sites are fetched only after a region is picked.
     */
    @Override
    protected void loadData() {
    }
}
