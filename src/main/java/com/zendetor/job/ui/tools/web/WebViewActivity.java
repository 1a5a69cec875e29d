/*
 * Opens a URL in an in-app WebView under a title bar. skipTo packs url, title and keepTitle into
 * the intent. initData shows the given title at once and, unless it is kept, replaces it with the
 * loaded page's title each time a page finishes.
 */
package com.zendetor.job.ui.tools.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.ActivityWebViewBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Shows a web page under the title given; with no title, or when keepTitle is false, under the
 * page's own title.
 */
public class WebViewActivity extends BaseActivity<MainViewModel, ActivityWebViewBinding> {

    public static void skipTo(Context context, String url, String title, boolean keepTitle) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title)
                .putExtra("keepTitle", keepTitle);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task, which the platform otherwise refuses.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipTo(BaseFragment<?, ?> fragment, String url, String title, boolean keepTitle) {
        // requireContext throws if the fragment is not attached.
        skipTo(fragment.requireContext(), url, title, keepTitle);
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // The title is kept only when asked for and non-empty: keepTitle true with a null title
        // still falls back to the page's title.
        boolean keepTitle = getIntent().getBooleanExtra("keepTitle", false) && !TextUtils.isEmpty(title);
        binding.title.tvTitle.setText(title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page, including links followed inside the view, so the
                // bar follows navigation.
                if (!keepTitle) binding.title.tvTitle.setText(view.getTitle());
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
    }
}
