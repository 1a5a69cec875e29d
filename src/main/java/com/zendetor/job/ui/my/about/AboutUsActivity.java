/*
 * Shows the about screen: the installed app's own icon and version name fill the page, the title
 * bar's left icon closes it, and the terms and privacy text links each open a fixed agreement page
 * in the in-app web view.
 */
package com.zendetor.job.ui.my.about;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityAboutUsBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.tools.web.WebViewActivity;

public class AboutUsActivity extends BaseActivity<MainViewModel, ActivityAboutUsBinding> {
    @Override
    protected ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty because everything shown here comes from the installed package, so there is
     * nothing to request.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleAboutUs.tvTitle.setText("关于");
        Glide.with(this).load(AppUtils.getAppIcon()).into(binding.ivAboutUsLogo);
        binding.tvAboutUsVer.setText("当前版本 "+AppUtils.getAppVersionName());
    }

    @Override
    protected void setListener() {
        binding.titleAboutUs.ivLeft.setOnClickListener(v->finish());
        binding.tvAboutUsTerms.setOnClickListener(v->WebViewActivity.skipTo(this, "https://account.example/seekwap/account/agreement?from=shanyan","用户协议", true));
        binding.tvAboutUsPrivacy.setOnClickListener(v->WebViewActivity.skipTo(this, "https://account.example/seekwap/account/privacypolicy?from=shanyan","隐私政策", true));
    }

}
