/*
 * Reuses LoginActivity's form, checks and success handling, changing only the title, button text,
 * prefilled phone and the submit call, and hides the WeChat entry.
 */
package com.zendetor.job.ui.login;

import android.os.Bundle;
import android.view.View;

import com.zendetor.job.base.BaseFragment;

/**
 * Registers an account of the type given (1 job seeker, 2 company) for the phone given, and logs
 * in with it.
 */
public class RegisterActivity extends LoginActivity {

    public static void skipTo(BaseFragment<?, ?> fragment, int type, String phone, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("phone", phone);
        fragment.skipIntentForResult(RegisterActivity.class, bundle, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Super runs first, so the login observers exist before the views are relabelled.
        super.initData(savedInstanceState);
        binding.title.tvTitle.setText(getIntent().getIntExtra("type", 1) == 2 ? "注册招聘者账号" : "注册求职者账号");
        binding.etPhone.setText(getIntent().getStringExtra("phone"));
        binding.btLogin.setText("注册");
        binding.tvWechat.setVisibility(View.GONE);
    }

    @Override
    protected void submit(String phone, String password) {
        // The type defaults to 1, as the title does.
        mViewModel.register(phone, password, getIntent().getIntExtra("type", 1));
    }
}
