package com.zendetor.job.base;

import android.os.Bundle;

import com.zendetor.job.databinding.ActivityPlainBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * The plain form of a screen the app opens: a title bar with the screen's label, and the values
 * it is handed.
 */
public class PlainActivity extends BaseActivity<MainViewModel, ActivityPlainBinding> {
    @Override
    protected ActivityPlainBinding getViewBinding() {
        return ActivityPlainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is the screen's label.
        binding.title.tvTitle.setText(getTitle());
        Bundle extras = getIntent().getExtras();
        // With no extras, the content keeps what the layout gives it.
        if (extras != null) {
            StringBuilder text = new StringBuilder();
            // One line per extra in the form key, colon, value. The order is the bundle's key
            // order, which is not fixed.
            for (String key : extras.keySet()) text.append(key).append("：").append(extras.get(key)).append('\n');
            // trim drops the trailing newline.
            binding.tvContent.setText(text.toString().trim());
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
    }
}
