/*
 * Sends phone and password to the view model's login, or, after a WeChat result event, to its
 * loginWechat; both answers arrive on the same login live data. Success stores the user, sets
 * RESULT_OK and closes. When this is the task's root activity, it first starts MainActivity with
 * the route extra. submit is the single call that sends the form, so a subclass can send the same
 * fields elsewhere.
 */
package com.zendetor.job.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.wechat.WeChatUtils;

/**
 * Logs in with phone and password, or with WeChat; the user is kept by SystemConst. Opened as
 * the app's first page, it goes on to the main page on route.
 */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {

    /**
     * The route extra is read only when login succeeds while this activity is the task root.
     */
    public static void skipTo(Activity activity, String route, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("route", route), requestCode);
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("登录");
        mViewModel.getLoginLiveData().observe(this, resource -> resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                SystemConst.setUserInfoBean(data);
                setResult(RESULT_OK);
                // As task root, finishing would leave the task empty, so the main page is started
                // first, with route and 0.
                if (isTaskRoot()) MainActivity.skipTo(LoginActivity.this, getIntent().getStringExtra("route"), 0);
                finish();
            }
        }));
        LiveEventBus.get(WechatRespEvent.class).observe(this, event -> {
            // A null loginSuccess is treated as a cancelled WeChat login, and nothing is sent.
            if (event.getLoginSuccess() == null) {
                ToastUtils.showShort("微信登录已取消");
            } else {
                mViewModel.loginWechat(event.getLoginSuccess());
            }
        });
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btLogin.setOnClickListener(v -> {
            String phone = binding.etPhone.getText().toString().trim();
            // The password is not trimmed, so spaces stay part of it, unlike the phone.
            String password = binding.etPassword.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
            } else {
                submit(phone, password);
            }
        });
        binding.tvWechat.setOnClickListener(v -> WeChatUtils.login());
    }

    /**
     * Reached only once both fields are non-empty; RegisterActivity overrides it.
     */
    protected void submit(String phone, String password) {
        mViewModel.login(phone, password);
    }

    @Override
    protected void loadData() {
    }
}
