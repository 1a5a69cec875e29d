/*
 * One input screen for either the phone or the password. mType, read once from the type extra,
 * picks the title, hint, keyboard and which argument of changeAccount gets the value. Saving sends
 * the trimmed value with the other argument null. Success shows a toast, returns RESULT_OK and
 * closes.
 */
package com.zendetor.job.ui.my.settings;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.ActivityChangeAccountInfoBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Saves the account's phone (type 4) or password (type 5) on the server.
 */
public class ChangeAccountInfoActivity extends BaseActivity<MainViewModel, ActivityChangeAccountInfoBinding> {
    /**
     * Only the phone type has a constant; any other type value takes the password branch.
     */
    public static final int TYPE_PHONE = 4;

    private int mType;

    public static void skipTo(BaseFragment<?, ?> fragment, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityChangeAccountInfoBinding getViewBinding() {
        return ActivityChangeAccountInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a type extra, the screen runs in phone mode.
        mType = getIntent().getIntExtra("type", TYPE_PHONE);
        binding.title.tvTitle.setText(mType == TYPE_PHONE ? "绑定手机号" : "设置密码");
        binding.etValue.setHint(mType == TYPE_PHONE ? "请输入手机号" : "请输入新密码");
        // The password variation masks the text; phone mode gives a phone keypad.
        binding.etValue.setInputType(mType == TYPE_PHONE ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mViewModel.getChangeAccountLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btSave.setOnClickListener(v -> {
            // Passwords are trimmed too, so leading or trailing spaces are never sent.
            String value = binding.etValue.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                // The hint doubles as the empty-input message, so it always matches the mode.
                ToastUtils.showShort(binding.etValue.getHint());
            } else if (mType == TYPE_PHONE) {
                // changeAccount takes the phone first and the password second. For example, type 5
                // with abc sends (null, abc).
                mViewModel.changeAccount(value, null);
            } else {
                mViewModel.changeAccount(null, value);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
