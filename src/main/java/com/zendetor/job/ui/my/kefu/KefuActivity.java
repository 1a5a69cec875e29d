/*
 * Shows contact details for customer support, taken from one of two sources. When opened through
 * skipTo, the caller's extras fill the fields and an admin card request starts. Without extras,
 * the title and phone label are fixed, and the phone, QR code and description come from the global
 * config. The observer registered in setListener overwrites name, avatar, phone and QR code when a
 * card with a QR image arrives, then redraws through bindDataToView, the one place that pushes
 * fields into views.
 */
package com.zendetor.job.ui.my.kefu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AdminCardBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.ActivityKefuBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.StatusBarUtils;

/**
 * 联系客服页面
 */
public class KefuActivity extends BaseActivity<MainViewModel, ActivityKefuBinding> {
    //标题
    private String mTitle;
    //头像url
    private String mAvatar;
    //电话名字
    private String mName;
    //电话号码
    private String mPhone;
    //二维码url
    private String mQrCode;
    //备注信息
    private String mDesc;

    /**
     * Keys written here must match those read back in initData; any value may be null, which
     * leaves that text empty on screen.
     */
    public static void skipTo(BaseFragment baseFragment, String title, String avatar, String name, String phone, String qrCode, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("avatar", avatar);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("qrCode", qrCode);
        bundle.putString("desc", desc);
        baseFragment.skipIntent(KefuActivity.class, bundle);
    }

    @Override
    protected ActivityKefuBinding getViewBinding() {
        return ActivityKefuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        mViewModel.adminCard();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setCommonUI(this, false);
        Bundle bundle = getIntent().getExtras();
        // Only this branch starts the card request, so a screen opened with extras can later have
        // the passed contact replaced by the card's.
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mAvatar = bundle.getString("avatar");
            mName = bundle.getString("name");
            mPhone = bundle.getString("phone");
            mQrCode = bundle.getString("qrCode");
            mDesc = bundle.getString("desc");
            loadData();
        } else {
            ConfigBean configBean = SystemConst.getConfig();
            mTitle = "联系客服";
            mName = "客服电话";
            // The fixed-line number wins; for example, an empty kefu_tel with a non-empty
            // kefu_mobile shows and dials the mobile number.
            mPhone = !TextUtils.isEmpty(configBean.getKefu_tel()) ? configBean.getKefu_tel() : configBean.getKefu_mobile();
            mQrCode = configBean.getKefu_code();
            mDesc = configBean.getKefu_desc();
        }
        bindDataToView();
    }

    /**
     * Runs at start and again after each accepted card, so each text and image is set in full
     * every time; INVISIBLE rather than GONE keeps the description's space when it is empty.
     */
    private void bindDataToView() {
        binding.tvTitle.setText(mTitle);
        Glide.with(this).load(mAvatar).apply(new RequestOptions().placeholder(R.drawable.kefu_avatar).circleCrop()).into(binding.ivAvatar);
        binding.tvPhoneTitle.setText(mName);
        binding.tvPhone.setText(mPhone);
        Glide.with(this).load(mQrCode).into(binding.ivQrCode);
        if (TextUtils.isEmpty(mDesc)) {
            binding.ivLine2.setVisibility(View.INVISIBLE);
            binding.tvDesc.setVisibility(View.INVISIBLE);
        } else {
            binding.tvDesc.setText(mDesc);
            binding.ivLine2.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        // mPhone is read at tap time, so once a card arrives the card's number is dialed.
        binding.ivPhone.setOnClickListener(v -> CallPhoneUtils.call(KefuActivity.this,"是否拨打客服电话",mPhone));
        mViewModel.getAdminCardBeanLiveData().observe(this, new Observer<Resource<AdminCardBean>>() {
            @Override
            public void onChanged(Resource<AdminCardBean> adminCardBeanResource) {
                // A card without a QR image is ignored entirely, even if it carries a name or
                // phone; a card never changes the title or description.
                if (adminCardBeanResource != null && adminCardBeanResource.data!=null && adminCardBeanResource.data.getWx_qrcode_image()!=null) {
                    mName = adminCardBeanResource.data.getName();
                    mAvatar = adminCardBeanResource.data.getHeadimg();
                    mPhone = adminCardBeanResource.data.getPhone();
                    mQrCode = adminCardBeanResource.data.getWx_qrcode_image().getUrl();
                    bindDataToView();
                }
            }
        });
    }

}
