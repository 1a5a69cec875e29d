/*
 * Drives the "my" tab for both job seekers and companies: on every resume it checks login and
 * account type, then asks the shared MainViewModel for data whose LiveData results are observed in
 * initData. A single RecyclerView adapter shows a settings list between a swappable header (person
 * or company) and a shared footer, so whichever data callback ran last decides what is on screen.
 * Several requests chain: resume or company data leads to a user-info fetch, and that result may
 * trigger prompts about the phone, password or resume completeness. Switching account type and
 * posting a job are also two-step request sequences through the view model before any screen opens
 * or inner route is posted.
 */
package com.zendetor.job.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.BannerBean.ItemsBean;
import com.zendetor.job.bean.CheckShowBean;
import com.zendetor.job.bean.CompanyAuthenticationCenterBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.CompanyRightsBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeScoreBean;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.FooterPersonMyBinding;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.databinding.HeaderCompanyMyBinding;
import com.zendetor.job.databinding.HeaderPersonMyBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.chat.resumedelivery.ResumeDeliveryListActivity;
import com.zendetor.job.ui.chat.subscribe.SubscribeActivity;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.ui.my.about.AboutUsActivity;
import com.zendetor.job.ui.my.company.info.CompanyInfoActivity;
import com.zendetor.job.ui.my.company.interview.CompanyReceiveInterviewActivity;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.my.company.vip.VipRightsActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.person.shield.ShieldCompanyActivity;
import com.zendetor.job.ui.my.person.staringjobs.StaringJobsActivity;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.CacheUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.TimeUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * mViewModel and binding are supplied by BaseFragment through its type parameters; getViewBinding
 * below provides the binding.
 */
public class MyFragment extends BaseFragment<MainViewModel, FragmentMyBinding> {

    private static final String TAG = "MyFragment";
    /**
     * Adapter for the guide tips inside the person header; setListener routes its tv_guide child
     * clicks by each GuideBean's router value.
     */
    private BinderAdapter mGuideAdapter;
    /**
     * Key sent to companyAuthenticationCenter when a company starts posting a job, and compared
     * case-insensitively with the returned key to decide whether company info must be filled in
     * first.
     */
    public static final String TYPE_CREATE_INFO = "createInfo";

    /**
     * One adapter serves both account types: the person and company callbacks each call
     * setHeaderView, setFooterView and setList on it, so it shows whichever flow loaded last.
     */
    BinderAdapter mBinderAdapter;
    /**
     * Person rows built by initView and handed to mBinderAdapter only when resume data arrives.
     */
    List<MySettingBean> mPersonSettingBeans;
    /**
     * Company rows built by initView and handed to mBinderAdapter only after company info arrives.
     */
    List<MySettingBean> mCompanySettingBeans;
    /**
     * Latest resume from getResume; it stays null until the first success, so the edit click and
     * the user-info prompt chain test it before reading the score.
     */
    ResumeBean mResumeBean;
    /**
     * Cached user: read from SystemConst in initData, replaced when user info loads, and reloaded
     * in the switch clicks if still null; its type decides which type a switch targets.
     */
    UserInfoBean mUserInfoBean;
    /**
     * Company info from getCompanyInfo; the share, customer-service and header service actions
     * read its company id and adviser card.
     */
    CompanyInfoBean mCompanyInfoBean;
    /**
     * Latest record from getMyCompany; its VIP flag decides what the VIP detail click does.
     */
    CompanyBean mCompanyBean;
    /**
     * The header and footer bindings are inflated once in initData and reused as the adapter's
     * header and footer on every load.
     */
    HeaderPersonMyBinding mHeaderPersonMyBinding;
    FooterPersonMyBinding mFooterPersonMyBinding;
    HeaderCompanyMyBinding mHeaderCompanyMyBinding;

    /**
     * Adapter for the two-column resume-score grid inside the person header, filled from the
     * resumeScore result.
     */
    BinderAdapter mResumeScoreAdapter;

    @Override
    protected FragmentMyBinding getViewBinding() {
        // binding.rl is the main list and binding.unlogin the logged-out panel that loadData
        // toggles.
        return FragmentMyBinding.inflate(getLayoutInflater());
    }

    /**
     * Site config read once in initData; initView uses it to decide whether the reward row and the
     * role-switch buttons appear, and treats a null config as both off.
     */
    ConfigBean mConfigBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mConfigBean = SystemConst.getConfig();
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(MySettingBean.class, new MySettingBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mHeaderPersonMyBinding = HeaderPersonMyBinding.inflate(getLayoutInflater());
        mFooterPersonMyBinding = FooterPersonMyBinding.inflate(getLayoutInflater());
        mHeaderCompanyMyBinding = HeaderCompanyMyBinding.inflate(getLayoutInflater());

        mGuideAdapter = new BinderAdapter();
        mGuideAdapter.addItemBinder(GuideBean.class, new MyGuideBinder());
        mHeaderPersonMyBinding.rlGuide.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeaderPersonMyBinding.rlGuide.setAdapter(mGuideAdapter);

        // Has to run after the person header is inflated, since it attaches the score grid to a
        // view inside that header.
        resumeScoreView();

        mUserInfoBean = SystemConst.getUserInfoBean();

        mPersonSettingBeans = new ArrayList<>();
        mCompanySettingBeans = new ArrayList<>();

        // Runs only after mConfigBean and both setting lists exist, because initView clears and
        // fills the lists and reads the config.
        initView();

        // The edit click shows loading before refreshResume, so both the success and the failure
        // branch dismiss it; failure then falls back to the callback's default handling.
        mViewModel.getRefreshResumeLiveData().observe(this, value -> value.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Success only reports the refresh; the confirm action is empty.
                DialogUtils.INSTANCE.showPicSoftDialog(getContext(), R.drawable.icon_dialog_psw, "简历刷新成功", "", "", "确定", v -> {
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissLoading();
                super.onFailure(code, msg);
            }
        }));

        // In this fragment the request comes only from the user-info callback when the password is
        // default or invalid; a true isShow opens a prompt whose button opens the account-change
        // screen in mode 5 for REQUEST_ACCOUNT.
        mViewModel.getCheckPswShowLiveData().observe(this, value -> value.handler(new OnCallback<CheckShowBean>() {
            @Override
            public void onSuccess(CheckShowBean data) {
                if (data.isShow()) {
                    DialogUtils.INSTANCE.showPicDialog(getContext(), R.drawable.set_psw, "您的账号尚未设置密码", "请前往设置登录密码", "立即设置", v ->
                            ChangeAccountInfoActivity.skipTo(MyFragment.this, 5, REQUEST_ACCOUNT));
                }
            }
        }));
        // Requested only by the user-info callback for a person whose resume score is at most 0.6.
        // The popup can't be closed by touching outside, and its confirm opens the resume screen.
        mViewModel.getCheckCompleteShowLiveData().observe(this, value -> value.handler(new OnCallback<CheckShowBean>() {
            @Override
            public void onSuccess(CheckShowBean data) {
                if (data.isShow()) {
                    ConfirmPopupView view = new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .borderRadius(DensityUtil.dp2px(getContext(), 8))
                            .asConfirm("温馨提示", "简历尚未完善，请继续填写", "取消", "去填写", () -> {
                                MyResumeActivity.skipTo(MyFragment.this, REQUEST_RESUME);
                            }, null, false);
                    setConfirmPopupView(view);
                    view.show();
                }
            }
        }));

        // An empty list only hides the guide row; the old items stay in the adapter but are not
        // visible. A non-empty list shows the row and replaces the items.
        mViewModel.getGuideListLiveData().observe(this, value -> value.handler(new OnCallback<List<GuideBean>>() {
            @Override
            public void onSuccess(List<GuideBean> data) {
                if (data.size() > 0) {
                    mHeaderPersonMyBinding.rlGuide.setVisibility(View.VISIBLE);
                    mGuideAdapter.setList(data);
                } else {
                    mHeaderPersonMyBinding.rlGuide.setVisibility(View.GONE);
                }
            }
        }));
        // Core of the person flow: it stores the resume, binds the header and installs the person
        // header, shared footer and person rows. It then copies the name, wx_num and photo into
        // the cached user.
        mViewModel.getResumeLiveData().observe(this, value -> value.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                mResumeBean = data;
                mHeaderPersonMyBinding.setData(data);
                mBinderAdapter.setHeaderView(mHeaderPersonMyBinding.getRoot());
                mBinderAdapter.setFooterView(mFooterPersonMyBinding.getRoot());
                mBinderAdapter.setList(mPersonSettingBeans);
                UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
                userInfoBean.setUsername(data.getName());
                userInfoBean.setService_num(data.getWx_num());
                // The avatar is replaced only when the resume has a photo with a non-empty URL, so
                // a resume without a photo keeps the cached avatar.
                if (data.getUser_photo() != null && !TextUtils.isEmpty(data.getUser_photo().getUrl())) {
                    userInfoBean.setAvatar(data.getUser_photo().getUrl());
                }
                SystemConst.setUserInfoBean(userInfoBean);
                // Posting the updated user on LiveEventBus lets other subscribers refresh.
                // getUserInfo then fetches the server copy, whose callback runs the prompt chain.
                LiveEventBus.get(UserInfoBean.class).post(userInfoBean);
                mViewModel.getUserInfo();
            }
        }));
        // Merges server data with local state: a non-empty cached token is carried over, and for
        // person accounts a resume photo wins over the server avatar. The merged object becomes
        // both the cached and the stored user.
        mViewModel.getUserInfoLiveData().observe(this, value -> value.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
                if (!TextUtils.isEmpty(userInfoBean.getToken())) {
                    data.setToken(userInfoBean.getToken());
                }
                if (isPersonAccount() && mResumeBean != null && mResumeBean.getUser_photo() != null && !TextUtils.isEmpty(mResumeBean.getUser_photo().getUrl())) {
                    data.setAvatar(mResumeBean.getUser_photo().getUrl());
                }
                SystemConst.setUserInfoBean(data);
                mUserInfoBean = data;

                // At most one follow-up runs, tried in order. A missing phone opens the bind
                // dialog; otherwise a default or invalid password calls checkPswShow; otherwise a
                // person with a score of 0.6 or lower calls checkCompleteShow. Example: phone set,
                // password fine, score 0.5 leads to checkCompleteShow.
                if (TextUtils.isEmpty(data.getPhone())) {
                    DialogUtils.INSTANCE.showPicDialog(getContext(), R.drawable.bindphone, "您的账号尚未绑定手机号", "请绑定手机号", "立即绑定", v ->
                            ChangeAccountInfoActivity.skipTo(MyFragment.this, ChangeAccountInfoActivity.TYPE_PHONE, REQUEST_ACCOUNT));
                } else if (data.isDefault_pwd() || data.isInvalid_pwd()) {
                    mViewModel.checkPswShow();
                } else if (isPersonAccount() && mResumeBean != null && mResumeBean.getScore() <= 0.6) {
                    mViewModel.checkCompleteShow();
                }
            }
        }));
        // First step of the company flow: it stores the company and copies its id and service_num
        // into the cached user. It then sets the VIP text and period, broadcasts the user and asks
        // for company info.
        mViewModel.getMyCompanyLiveData().observe(this, value -> value.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                mCompanyBean = data;
                UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
                userInfoBean.setCompany_id(data.getId());
                userInfoBean.setService_num(data.getService_num());
                SystemConst.setUserInfoBean(userInfoBean);
                mHeaderCompanyMyBinding.tvHearderCompanyMyVipStatus.setText(data.isIs_vip() ? "会员特权开通中" : "开通会员，特权享不停");

                // The period joins the start as yyyy.MM and the end as yyyy.MM.dd with a tilde;
                // the line is shown only for VIP companies.
                String begin = TimeUtils.timestamp2String(data.getVip_start_time(), "yyyy.MM", null);
                String end = TimeUtils.timestamp2String(data.getVip_end_time(), "yyyy.MM.dd", null);
                mHeaderCompanyMyBinding.tvHearderCompanyMyTime.setText(begin + "~" + end);
                mHeaderCompanyMyBinding.tvHearderCompanyMyTime.setVisibility(data.isIs_vip() ? View.VISIBLE : View.GONE);

                // The stored user is re-read here so the post carries the company id and
                // service_num just saved.
                LiveEventBus.get(UserInfoBean.class).post(SystemConst.getUserInfoBean());
                mViewModel.getCompanyInfo();
            }
        }));
        // Second step of the company flow: it binds the header, installs the company header,
        // shared footer and company rows, then fetches user info to run the same prompt chain as
        // the person flow.
        mViewModel.getCompanyInfoLiveData().observe(this, value -> value.handler(new OnCallback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                mCompanyInfoBean = data;
                mHeaderCompanyMyBinding.setData(mCompanyInfoBean);
                // The reason text is set, and the view shown, under the same condition:
                // auth_status 2 with a non-empty reason. Otherwise the view is hidden and keeps
                // its earlier text.
                if (mCompanyInfoBean.getAuth_status() == 2 && !TextUtils.isEmpty(mCompanyInfoBean.getAuth_reason())) {
                    mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.setText(mCompanyInfoBean.getAuth_reason());
                }
                mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.setVisibility(mCompanyInfoBean.getAuth_status() == 2 && !TextUtils.isEmpty(mCompanyInfoBean.getAuth_reason()) ? View.VISIBLE : View.GONE);
                mBinderAdapter.setHeaderView(mHeaderCompanyMyBinding.getRoot());
                mBinderAdapter.setFooterView(mFooterPersonMyBinding.getRoot());
                mBinderAdapter.setList(mCompanySettingBeans);
                mViewModel.getUserInfo();
            }
        }));
        mViewModel.getCompanyRightsLiveData().observe(this, value -> value.handler(new OnCallback<CompanyRightsBean>() {
            @Override
            public void onSuccess(CompanyRightsBean data) {
                // A job_token below 1 means no posting is left for today, so the popup only
                // informs and offers no action; otherwise the position form opens.
                if (data.getJob_token() < 1) {
                    ConfirmPopupView view = new XPopup.Builder(getContext()).dismissOnTouchOutside(false).borderRadius(DensityUtil.dp2px(getContext(), 8)).asConfirm("温馨提示", "发布职位每天仅限一次，今天已经发布过了，请明天再来发布", "", "我知道了", () -> {
                    }, null, true);
                    setConfirmPopupView(view);
                    view.show();
                } else {
                    skipIntent(CompanyPositionReleaseActivity.class);
                }
            }
        }));
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, value -> value.handler(new OnCallback<CompanyAuthenticationCenterBean>() {
            @Override
            public void onSuccess(CompanyAuthenticationCenterBean data) {
                dismissLoading();
                // The createInfo key leads to the company info screen; any other key goes on to
                // today's posting allowance.
                if (TYPE_CREATE_INFO.equalsIgnoreCase(data.getKey())) {
                    CompanyInfoActivity.skipTo(getActivity(), REQUEST_COMPANY_INFO);
                } else {
                    mViewModel.getCompanyRights();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissLoading();
                super.onFailure(code, msg);
            }
        }));
        // Banner results for both account types arrive on one LiveData. Position 26 goes to the
        // company header and any other position to the person header, matching the codes requested
        // in toCompanyMy and toPersonMy.
        mViewModel.getBannerLiveData().observe(this, value -> value.handler(new OnCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean data) {
                if (data.getPosition().intValue() == 26) {
                    // The company banner is shown first and hidden again when there are no items;
                    // this callback never changes the person banner's visibility.
                    mHeaderCompanyMyBinding.banner.setVisibility(View.VISIBLE);
                    //企业banner
                    if (data.getItems() != null && data.getItems().size() > 0) {
                        // Each item's image URL is loaded with Glide into the holder's image view.
                        // A click passes the item's url and the host activity to
                        // bannerJumpProcess, and start() runs once the right-aligned circle
                        // indicator and listener are set.
                        mHeaderCompanyMyBinding.banner.setAdapter(new BannerImageAdapter<ItemsBean>(data.getItems()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, ItemsBean data, int position, int size) {
                                // Glide.with(fragment) ties the load to this fragment's lifecycle.
                                Glide.with(MyFragment.this).load(data.getImage().getUrl()).into(holder.imageView);
                            }
                        }).setIndicator(new CircleIndicator(getContext())).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setOnBannerListener(new OnBannerListener<ItemsBean>() {
                            @Override
                            public void OnBannerClick(ItemsBean data, int position) {
                                mViewModel.bannerJumpProcess(getActivity(), data.getUrl());
                            }
                        }).start();
                    } else {
                        mHeaderCompanyMyBinding.banner.setVisibility(View.GONE);
                    }
                } else {
                    //个人banner
                    if (data.getItems() != null && data.getItems().size() > 0) {
                        // Same setup as the company banner, but with no items the person banner is
                        // left as it was.
                        mHeaderPersonMyBinding.banner.setAdapter(new BannerImageAdapter<ItemsBean>(data.getItems()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, ItemsBean data, int position, int size) {
                                Glide.with(MyFragment.this).load(data.getImage().getUrl()).into(holder.imageView);
                            }
                        }).setIndicator(new CircleIndicator(getContext())).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setOnBannerListener(new OnBannerListener<ItemsBean>() {
                            @Override
                            public void OnBannerClick(ItemsBean data, int position) {
                                mViewModel.bannerJumpProcess(getActivity(), data.getUrl());
                            }
                        }).start();
                    }
                }
            }
        }));
        // Fills the score grid from the returned items and writes the overall score into the
        // collapse label.
        mViewModel.getResumeScoreLiveData().observe(this, value -> value.handler(new OnCallback<ResumeScoreBean>() {
            @Override
            public void onSuccess(ResumeScoreBean data) {
                mResumeScoreAdapter.setList(data.getList());
                mHeaderPersonMyBinding.includeItemCompleteResume.tvCollapseResumeScore.setText("简历完整度：" + data.getScore() + "分");
            }
        }));
        // A passing check only asks for confirmation. The confirmed action flips type 1 to 2, or
        // any other value to 1, and requests the switch.
        mViewModel.getSwitchUserTypeCheckLiveData().observe(this, value -> value.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                DialogUtils.INSTANCE.showMessage(mContext, "提示", "确定切换吗？", "确定", "取消", () -> {
                    int userType = mUserInfoBean.getType() == 1 ? 2 : 1;
                    mViewModel.switchUserType(userType);
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure message containing "不存在" (does not exist) offers to register the
                // opposite type with the current phone; any other failure uses the default
                // handling.
                if (msg.contains("不存在")) {
                    DialogUtils.INSTANCE.showMessage(mContext, "提示", msg, "去注册", "取消", () -> {
                        int userType = mUserInfoBean.getType() == 1 ? 2 : 1;
                        RegisterActivity.skipTo(MyFragment.this, userType, mUserInfoBean.getPhone(), 0);
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // After a switch, the returned type picks the inner route posted on the bus: type 1 goes
        // to "/mine", any other type to "/companyMine".
        mViewModel.getSwitchUserTypeLiveData().observe(this, value -> value.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (data.getType() == 1) {
                    LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/mine"));
                } else {
                    LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyMine"));
                }
            }
        }));
    }

    /**
     * Distinct request codes 1 to 11 passed to the skipTo helpers of launched screens.
     * onActivityResult here only delegates to the base class, and loadData reruns on every resume.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_ACCOUNT_SETTING = 2;
    public static final int REQUEST_BASIC = 3;
    public static final int REQUEST_RESUME = 4;
    public static final int REQUEST_DELIVERY = 5;
    public static final int REQUEST_ACCOUNT = 6;
    public static final int REQUEST_STARING = 7;
    public static final int REQUEST_CHANGE = 8;
    public static final int REQUEST_COMPANY_INFO = 9;
    public static final int REQUEST_COMPANY_VIP = 10;
    public static final int REQUEST_REAL_NAME = 11;

    /**
     * Sets up a two-column grid, so for example five score items lay out in three rows.
     */
    private void resumeScoreView() {
        mResumeScoreAdapter = new BinderAdapter();
        mResumeScoreAdapter.addItemBinder(ResumeScoreItem.class, new ResumeScoreBinder());
        mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRv
                .setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeRv.setAdapter(mResumeScoreAdapter);
    }

    @Override
    public void onResume() {
        // Clears the inherited isFirst flag before the base onResume runs. loadData then reloads
        // the tab each time the fragment resumes, including after returning from any launched
        // screen.
        isFirst = false;
        super.onResume();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListener() {
        binding.unlogin.btLogin.setOnClickListener(v -> {
            LoginActivity.skipTo(getActivity(), "", REQUEST_LOGIN);
        });
        // Switching to the recruiter side computes the opposite type from the cached user and asks
        // the view model to check first; the switch-check observer handles the outcome.
        ClickUtils.viewClick(mHeaderPersonMyBinding.cslMyZhaoren, v -> {
            //切换招人版
            if (mUserInfoBean == null) {
                mUserInfoBean = SystemConst.getUserInfoBean();
            }
            int userType = mUserInfoBean.getType() == 1 ? 2 : 1;
            mViewModel.switchUserTypeCheck(userType);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.cslResume, v -> {
            MyResumeActivity.skipTo(this, REQUEST_RESUME);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.deliver.cslMenu, v -> {
            ResumeDeliveryListActivity.skipTo(this, REQUEST_DELIVERY);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.communicate.cslMenu, v -> {
            // Posts an inner route on the bus for the message tab instead of opening an activity
            // here.
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/personMsg"));
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.invite.cslMenu, v -> {
            ReceiveInterviewActivity.skipTo(this);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.collect.cslMenu, v -> {
            StaringJobsActivity.skipTo(this, REQUEST_STARING);
        });
        // Only tv_guide child clicks are registered. A router of "account-real-name-auth" opens a
        // consent dialog before the real-name screen; any other router does nothing.
        mGuideAdapter.addChildClickViewIds(R.id.tv_guide);
        ClickUtils.adapterItemChildClick(mGuideAdapter, value -> {
            GuideBean guideBean = (GuideBean) value.adapter.getItem(value.position);
            switch (guideBean.getRouter()) {
                case "account-real-name-auth":
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？", "同意", "取消", () -> {
                        RealNameAuthActivity.skipTo(this, REQUEST_REAL_NAME);
                    }, null);
                    break;
            }
        });

        // Does nothing while mResumeBean is null. Otherwise the score decides the action: 0 offers
        // creation through BasicPersonInfoActivity in mode 1, above 0 up to 0.6 offers completion,
        // and above 0.6 shows loading and refreshes by resume id. Example: 0.6 gives the
        // completion popup, 0.7 a refresh.
        ClickUtils.viewClick(mHeaderPersonMyBinding.tvResumeEdit, v -> {
            if (mResumeBean != null) {
                if (mResumeBean.getScore() == 0) {
                    ConfirmPopupView view = new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .borderRadius(DensityUtil.dp2px(getContext(), 8))
                            .asConfirm("温馨提示", "简历尚未创建，请去创建", "取消", "去创建", () -> {
                                BasicPersonInfoActivity.skipTo(this, 1, REQUEST_RESUME);
                            }, null, false);
                    setConfirmPopupView(view);
                    view.show();
                } else if (mResumeBean.getScore() <= 0.6) {
                    ConfirmPopupView view = new XPopup.Builder(getContext()).dismissOnTouchOutside(false).borderRadius(DensityUtil.dp2px(getContext(), 8)).asConfirm("温馨提示", "简历尚未完善，请继续填写", "取消", "去填写", () -> {
                        MyResumeActivity.skipTo(this, REQUEST_RESUME);
                    }, null, false);
                    setConfirmPopupView(view);
                    view.show();
                } else {
                    showLoading();
                    mViewModel.refreshResume(mResumeBean.getId());
                }
            }
        });

        ClickUtils.viewClick(mHeaderPersonMyBinding.resumeComplete.cslMenu, v -> {
            MyResumeActivity.skipTo(this, REQUEST_RESUME);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.includeItemCompleteResume.itemCompleteResumeTvCompleteBtn, v -> {
            MyResumeActivity.skipTo(this, REQUEST_RESUME);
        });
        // Person and company rows share this listener and are matched by display name, so the
        // labels set in initView must equal these case strings exactly; an unmatched name does
        // nothing.
        ClickUtils.adapterItemClick(mBinderAdapter, value -> {
            MySettingBean item = (MySettingBean) value.adapter.getItem(value.position);
            switch (item.getName()) {
                case "求职状态":
                    BasicPersonInfoActivity.skipTo(this, REQUEST_BASIC, REQUEST_BASIC);
                    break;
                case "我的订阅":
                    SubscribeActivity.skipTo(this);
                    break;
                case "浏览记录":
                    BrowsingRecordsActivity.skipTo(this);
                    break;
                case "屏蔽企业":
                    ShieldCompanyActivity.skipTo(this);
                    break;
                case "关注我的":
                    CompanyViewResumeActivity.skipTo(this, 3);
                    break;
                case "分享主页":
                    // The company rows read mCompanyInfoBean, which the company-info callback sets
                    // before it installs these rows.
                    CompanyDetailActivity.Companion.skipTo(getContext(), mCompanyInfoBean.getCompany_id());
                    break;
                case "公司信息":
                    CompanyInfoActivity.skipTo(getActivity(), REQUEST_COMPANY_INFO);
                    break;
                case "面试邀请":
                    CompanyReceiveInterviewActivity.skipTo(this);
                    break;
                case "财务管理":
                    CompanyMoneyManageActivity.skipTo(this, REQUEST_COMPANY_INFO);
                    break;
                case "联系客服":
                    // With an adviser card, KefuActivity gets its name, phone and the head and QR
                    // image URLs, with empty strings for missing images. Without a card the screen
                    // opens with no extras.
                    if (mCompanyInfoBean.getAdminCard() != null) {
                        KefuActivity.skipTo(this, "专属顾问", mCompanyInfoBean.getAdminCard().getHeadimg_image() == null ? "" : mCompanyInfoBean.getAdminCard().getHeadimg_image().getUrl(), mCompanyInfoBean.getAdminCard().getName(), mCompanyInfoBean.getAdminCard().getPhone(), mCompanyInfoBean.getAdminCard().getWx_qrcode_image() == null ? "" : mCompanyInfoBean.getAdminCard().getWx_qrcode_image().getUrl(), "");
                    } else {
                        skipIntent(KefuActivity.class);
                    }
                    break;
                case "招聘达人":
                    // Builds the URL from the site URL plus a fixed path. This row exists only
                    // when the config enables the reward addon.
                    String url = SystemConst.getSiteUrl() + "/seekwap/reward";
                    WebViewActivity.skipTo(this, url, "招聘达人", true);
                    break;

            }
        });
        ClickUtils.viewClick(mFooterPersonMyBinding.accountSetting.cslMenu, v -> {
            AccountSettingActivity.skipTo(this, REQUEST_ACCOUNT_SETTING);
        });
        // After confirmation it clears every cache through CacheUtils, then reloads the tab so its
        // data is requested again.
        ClickUtils.viewClick(mFooterPersonMyBinding.clearCache.cslMenu, v -> {
            DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示", "是否清除缓存", "确定", "取消", () -> {
                CacheUtils.clearAllCache(getContext());
                loadData();
            });
        });
        ClickUtils.viewClick(mFooterPersonMyBinding.aboutUs1.cslMenu, v -> {
            // The three privacy rows each open a fixed web page with an empty title.
            WebViewActivity.skipTo(getContext(), "https://jobsite.example/seekwap/permission-list", "", false);
        });
        ClickUtils.viewClick(mFooterPersonMyBinding.aboutUs2.cslMenu, v -> {
            WebViewActivity.skipTo(getContext(), "https://jobsite.example/seekwap/personal-information-list", "", false);
        });
        ClickUtils.viewClick(mFooterPersonMyBinding.aboutUs3.cslMenu, v -> {
            WebViewActivity.skipTo(getContext(), "https://jobsite.example/seekwap/third-share-list", "", false);
        });
        mFooterPersonMyBinding.aboutUs.cslMenu.setOnClickListener(v -> {
            skipIntent(AboutUsActivity.class);
        });
        // Relaunches MainActivity at route "/" with code 1001.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.ivHearderCompanyMyHome, v -> {
            MainActivity.skipTo(getContext(), "/", 1001);
        });
        // Same adviser-card handling as the list's customer-service row.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.cslHearderCompanyMyKefu, v -> {
            if (mCompanyInfoBean.getAdminCard() != null) {
                KefuActivity.skipTo(this, "专属顾问", mCompanyInfoBean.getAdminCard().getHeadimg_image() == null ? "" : mCompanyInfoBean.getAdminCard().getHeadimg_image().getUrl(), mCompanyInfoBean.getAdminCard().getName(), mCompanyInfoBean.getAdminCard().getPhone(), mCompanyInfoBean.getAdminCard().getWx_qrcode_image() == null ? "" : mCompanyInfoBean.getAdminCard().getWx_qrcode_image().getUrl(), "");
            } else {
                skipIntent(KefuActivity.class);
            }
        });
        // Mirrors the person header's switch button, targeting the opposite account type.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.cslHearderCompanyMyJob, v -> {
            //切换求职版
            if (mUserInfoBean == null) {
                mUserInfoBean = SystemConst.getUserInfoBean();
            }
            int userType = mUserInfoBean.getType() == 1 ? 2 : 1;
            mViewModel.switchUserTypeCheck(userType);
        });
        ClickUtils.viewClick(mHeaderCompanyMyBinding.tvHearderCompanyMyVipDetail, v -> {
            // mCompanyBean comes from the company callback. VIP holders open the rights screen;
            // others get the buy prompt.
            if (mCompanyBean.isIs_vip()) {
                VipRightsActivity.skipTo(this, REQUEST_COMPANY_VIP);
            } else {
                DialogUtils.INSTANCE.showBuyVipPromptDialog(getActivity());
            }
        });
        // Starts the posting chain: loading is shown and the authentication centre is queried with
        // createInfo. Its observer dismisses loading and then opens company info or checks today's
        // allowance.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.releseHearderCompanyMy.csl, v -> {
            showLoading("请稍后...");
            mViewModel.companyAuthenticationCenter(TYPE_CREATE_INFO);
        });
        // Posts the position page route first, then the sub-route for hiring jobs; the top and
        // stopped buttons below follow the same two-post order.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.hireingHearderCompanyMy.csl, v -> {
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobRelease"));
        });
        ClickUtils.viewClick(mHeaderCompanyMyBinding.topHearderCompanyMy.csl, v -> {
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobTop"));
        });
        ClickUtils.viewClick(mHeaderCompanyMyBinding.stopHearderCompanyMy.csl, v -> {
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyPosition"));
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyJobStop"));
        });
        // Posts the resume library route on the bus rather than opening a screen directly.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.resumeHearderCompanyMy.csl, v -> {
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyResume"));
        });
        ClickUtils.viewClick(mHeaderCompanyMyBinding.receiveHearderCompanyMy.csl, v -> {
            CompanyReceiveResumeActivity.skipTo(getContext());
        });
        // The same activity opens with 1 here, 2 for the starred item and 3 from the follow row.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.viewHearderCompanyMy.csl, v -> {
            CompanyViewResumeActivity.skipTo(this, 1);
        });
        ClickUtils.viewClick(mHeaderCompanyMyBinding.starHearderCompanyMy.csl, v -> {
            CompanyViewResumeActivity.skipTo(this, 2);
        });
        // Shows the text currently in the auth-option view, which the company-info callback filled
        // with the audit reason; confirming opens company info.
        ClickUtils.viewClick(mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption, v -> {
            DialogUtils.INSTANCE.showMessage(getContext(), "审核未通过原因", mHeaderCompanyMyBinding.tvHearderCompanyMyAuthOption.getText().toString(), "确认", () -> {
                CompanyInfoActivity.skipTo(getActivity(), REQUEST_COMPANY_INFO);
            });
        });
        // The two views toggle: tapping the score label collapses to the compact view, and tapping
        // the compact view restores the full one.
        ClickUtils.viewClick(mHeaderPersonMyBinding.includeItemCompleteResume.llCollapseResumeScore, v -> {
            mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume.setVisibility(View.VISIBLE);
            mHeaderPersonMyBinding.includeItemCompleteResume.constMainView.setVisibility(View.GONE);
        });
        ClickUtils.viewClick(mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume, v -> {
            mHeaderPersonMyBinding.includeItemCompleteResume.llCollapsedResume.setVisibility(View.GONE);
            mHeaderPersonMyBinding.includeItemCompleteResume.constMainView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void loadData() {
        // A logged-in user gets the login panel hidden and a branch by account type. Logged out,
        // the panel shows, the list hides and the login button is themed.
        if (isLogin()) {
            binding.unlogin.cslUnlogin.setVisibility(View.GONE);
            if (isCompanyAccount()) {
                toCompanyMy();
            } else {
                toPersonMy();
            }
        } else {
            binding.unlogin.cslUnlogin.setVisibility(View.VISIBLE);
            binding.rl.setVisibility(View.GONE);
            MyThemeUtils.setButtonBackground(binding.unlogin.btLogin);
        }
    }

    public void toCompanyMy() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        // Returns early when detached. The company data loads only when the host is in its company
        // layout; otherwise MainActivity is relaunched at "/companyMine" with 1002 and nothing is
        // requested here.
        if (activity.isCompanyMainLayout()) {
            binding.rl.setVisibility(View.VISIBLE);
            mViewModel.getMyCompany();
            mViewModel.getBanner("26");
        } else {
            MainActivity.skipTo(getContext(), "/companyMine", 1002);
        }
    }

    public void toPersonMy() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        // For a person inside a company layout, MainActivity is relaunched at "/mine" with 1001.
        // Otherwise four requests start: resume, guides, banners for "27,35", and resume score.
        if (activity.isCompanyMainLayout()) {
            MainActivity.skipTo(getContext(), "/mine", 1001);
        } else {
            binding.rl.setVisibility(View.VISIBLE);
            mViewModel.getResume();
            mViewModel.getGuideList();
            mViewModel.getBanner("27,35");
            mViewModel.resumeScore();
        }
    }

    public void initView() {
        // Both lists are cleared before filling so a rerun cannot duplicate rows. Besides the
        // rows, it sets the fixed labels and icons of the header menus and footer items.
        mPersonSettingBeans.clear();
        mHeaderPersonMyBinding.deliver.tvName.setText("已投递");
        mHeaderPersonMyBinding.communicate.tvName.setText("沟通过");
        mHeaderPersonMyBinding.invite.tvName.setText("面试邀请");
        mHeaderPersonMyBinding.collect.tvName.setText("收藏");
        mHeaderPersonMyBinding.resumeRefresh.tvServiceTitle.setText("刷新简历");
        mHeaderPersonMyBinding.resumeRefresh.tvServiceTips.setText("提升简历活跃");
        Glide.with(this).load(R.drawable.my_resume_refresh).into(mHeaderPersonMyBinding.resumeRefresh.ivService);
        mHeaderPersonMyBinding.resumeComplete.tvServiceTitle.setText("完善简历");
        mHeaderPersonMyBinding.resumeComplete.tvServiceTips.setText("提高竞争力");
        Glide.with(this).load(R.drawable.my_resume).into(mHeaderPersonMyBinding.resumeComplete.ivService);
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_subscrbe, "我的订阅"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_browse, "浏览记录"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_pingbi, "屏蔽企业"));
        mPersonSettingBeans.add(new MySettingBean(R.drawable.my_resume_state, "求职状态"));
        // The reward row is added only when the config exists and enables it, which is the case
        // the list click's reward branch depends on.
        if (mConfigBean != null && mConfigBean.isAddon_reward_enable()) {
            mPersonSettingBeans.add(new MySettingBean(R.drawable.my_daren, "招聘达人", "分享职位领红包"));
        }
        Glide.with(this).load(R.drawable.my_resume_state).into(mFooterPersonMyBinding.aboutUs1.ivSetting);
        mFooterPersonMyBinding.aboutUs1.tvSettingName.setText("权限列表");
        Glide.with(this).load(R.drawable.my_resume_state).into(mFooterPersonMyBinding.aboutUs2.ivSetting);
        mFooterPersonMyBinding.aboutUs2.tvSettingName.setText("个人信息清单");
        Glide.with(this).load(R.drawable.my_resume_state).into(mFooterPersonMyBinding.aboutUs3.ivSetting);
        mFooterPersonMyBinding.aboutUs3.tvSettingName.setText("与第三方共享个人信息清单");
        Glide.with(this).load(R.drawable.my_setting).into(mFooterPersonMyBinding.accountSetting.ivSetting);
        mFooterPersonMyBinding.accountSetting.tvSettingName.setText("帐号设置");
        Glide.with(this).load(R.drawable.my_clear).into(mFooterPersonMyBinding.clearCache.ivSetting);
        mFooterPersonMyBinding.clearCache.tvSettingName.setText("清除缓存");
        Glide.with(this).load(R.drawable.my_resume_state).into(mFooterPersonMyBinding.aboutUs.ivSetting);
        mFooterPersonMyBinding.aboutUs.tvSettingName.setText("关于");

        mCompanySettingBeans.clear();
        // The balance label prefixes the configured name from SystemConst.getEbTextName.
        mHeaderCompanyMyBinding.eBalanceHeaderCompanyMy.tvName.setText("剩余" + SystemConst.getEbTextName());
        mHeaderCompanyMyBinding.resumePackageHeaderCompanyMy.tvName.setText("简历夹");
        mHeaderCompanyMyBinding.smsHeaderCompanyMy.tvName.setText("面试短信");
        mHeaderCompanyMyBinding.fireHeaderCompanyMy.tvName.setText("招聘会券");
        Glide.with(this).load(R.drawable.company_my_relese).into(mHeaderCompanyMyBinding.releseHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.releseHearderCompanyMy.tvCompanyMyMenu.setText("发布职位");
        Glide.with(this).load(R.drawable.company_my_position_hiring).into(mHeaderCompanyMyBinding.hireingHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.hireingHearderCompanyMy.tvCompanyMyMenu.setText("招聘中职位");
        Glide.with(this).load(R.drawable.company_my_position_top).into(mHeaderCompanyMyBinding.topHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.topHearderCompanyMy.tvCompanyMyMenu.setText("置顶的职位");
        Glide.with(this).load(R.drawable.company_my_position_stop).into(mHeaderCompanyMyBinding.stopHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.stopHearderCompanyMy.tvCompanyMyMenu.setText("停止的职位");
        Glide.with(this).load(R.drawable.company_my_resume).into(mHeaderCompanyMyBinding.resumeHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.resumeHearderCompanyMy.tvCompanyMyMenu.setText("简历库");
        Glide.with(this).load(R.drawable.company_my_resume_receive).into(mHeaderCompanyMyBinding.receiveHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.receiveHearderCompanyMy.tvCompanyMyMenu.setText("收到的简历");
        Glide.with(this).load(R.drawable.company_my_resume_view).into(mHeaderCompanyMyBinding.viewHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.viewHearderCompanyMy.tvCompanyMyMenu.setText("查看的简历");
        Glide.with(this).load(R.drawable.company_my_resume_star).into(mHeaderCompanyMyBinding.starHearderCompanyMy.ivCompanyMyMenu);
        mHeaderCompanyMyBinding.starHearderCompanyMy.tvCompanyMyMenu.setText("收藏的简历");
        // Company rows in display order; the click listener matches each of their names.
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_follow_me, "关注我的"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_share, "分享主页", "提高曝光"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_invite, "面试邀请"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_company_info, "公司信息"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_wallet, "财务管理"));
        mCompanySettingBeans.add(new MySettingBean(R.drawable.company_my_kefu2, "联系客服"));
        // The switch buttons on both headers appear together only when the config allows one phone
        // number to hold different roles; a null config hides both.
        if (mConfigBean != null && mConfigBean.isOne_phone_number_with_diffent_role()) {
            mHeaderPersonMyBinding.cslMyZhaoren.setVisibility(View.VISIBLE);
            mHeaderCompanyMyBinding.cslHearderCompanyMyJob.setVisibility(View.VISIBLE);
        } else {
            mHeaderPersonMyBinding.cslMyZhaoren.setVisibility(View.GONE);
            mHeaderCompanyMyBinding.cslHearderCompanyMyJob.setVisibility(View.GONE);
        }
    }
}
