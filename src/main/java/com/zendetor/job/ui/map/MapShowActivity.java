/*
 * Shows a job's company name, address and coordinates as text, all read from the extras that
 * skipTo puts in the intent. Only the back button has a listener, and nothing is fetched from the
 * view model.
 */
package com.zendetor.job.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityMapShowBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Where a job is: the company, its address and coordinates (the map renderer is not rebuilt).
 */
public class MapShowActivity extends BaseActivity<MainViewModel, ActivityMapShowBinding> {

    public static void skipTo(Activity activity, int jobId, int companyId, String companyName, String address, double latitude, double longitude) {
        activity.startActivity(new Intent(activity, MapShowActivity.class).putExtra("jobId", jobId).putExtra("companyId", companyId)
                .putExtra("companyName", companyName).putExtra("address", address)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    @Override
    protected ActivityMapShowBinding getViewBinding() {
        return ActivityMapShowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        binding.title.tvTitle.setText("地图");
        binding.tvName.setText(intent.getStringExtra("companyName"));
        binding.tvAddress.setText(intent.getStringExtra("address"));
        // Missing coordinates read as 0, so the line then shows 纬度 0.0，经度 0.0.
        binding.tvLocation.setText("纬度 " + intent.getDoubleExtra("latitude", 0) + "，经度 " + intent.getDoubleExtra("longitude", 0));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    /**
     * Nothing to fetch; every value comes from the intent.
     */
    @Override
    protected void loadData() {
    }
}
