/*
 * Runs the launch screen. It rejects rooted devices and duplicate launcher taps, gates startup on
 * a stored privacy consent, then requests the app config through MainViewModel. Each successful
 * config is saved to SystemConst and starts initPage, which sets the map SDKs' privacy flags and
 * after 2.5 seconds opens the guide or calls skipMainPage. skipMainPage initialises push, IM and
 * WeChat, then routes by the saved user and config.
 */
package com.zendetor.job.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.BuildConfig;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityWelcomeBinding;
import com.zendetor.job.push.PushHelper;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.RootCheckUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity<MainViewModel, ActivityWelcomeBinding> {

    /**
     * Request code passed to GuideActivity. onActivityResult matches it so the flow continues to
     * the main page once the guide finishes with RESULT_OK.
     */
    public static final int REQUEST_GUIDE = 1;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Last config delivered by getConfigLiveData. It stays null until the first success, and
     * skipMainPage reads it to decide whether a logged-out user is sent to login.
     */
    ConfigBean mConfigBean;

    public static void skip(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //ROOT设备禁止使用
        if (RootCheckUtils.checkRootPathSU() || RootCheckUtils.checkRootWhichSU()) {
            ToastUtils.showLong("ROOT设备无法登陆");
            finish();
        } else {
            //第二次点启动icon时直接关闭APP
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                String action = intent.getAction();
                // When this activity is not the root of its task and was started by a launcher
                // MAIN intent, it closes. It returns before registering the observer or showing
                // any dialog.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }

            // The observer is registered before any getConfig call, so the result requested by
            // either branch of showAgreePrivacyDialog reaches initPage.
            initDataCallback();
            //加一层隐私协议
            showAgreePrivacyDialog();
        }
    }

    private void initDataCallback() {
        mViewModel.getConfigLiveData().observe(this, resource -> {
            resource.handler(new Resource.OnCallback<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean data) {
                    mConfigBean = data;
                    //重置配置
                    SystemConst.setConfig(data);
                    initPage();
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showShort("初始化失败");
                    finish();
                }
            });
        });
    }

    private void showAgreePrivacyDialog() {
        // Consent is read from SystemConst, so after one confirmation later launches go straight
        // to getConfig without the dialog.
        if (!SystemConst.hasAgreePrivacyAgreement()) {
            DialogUtils.INSTANCE.showPrivacyPolicyDialog(getContext(),//
                    "https://terms.example/seekwap/account/agreement?from=shanyan",//
                    "https://terms.example/seekwap/account/privacypolicy?from=shanyan", new OnPrivacyPolicyListener() {
                        @Override
                        public void onBtnConfirm() {
                            // Saving consent before requesting the config also lets the later
                            // check in initPushSDK pass and run the full push init.
                            SystemConst.setAgreePrivacyAgreement(true);
                            mViewModel.getConfig();
                        }

                        @Override
                        public void onBtnCancel() {
                            //再考虑
                            showRejectAgreePrivacyDialog();
                        }

                        @Override
                        public void onSkipPage(String url, String title) {
                            WebViewActivity.skipTo(WelcomeActivity.this, url, title, true);
                        }

                    });
        } else {
            //发起请求
            mViewModel.getConfig();
        }
    }

    /**
     * Either returns to the privacy dialog, which can repeat any number of times, or ends the
     * process with System.exit(0) when the user refuses.
     */
    private void showRejectAgreePrivacyDialog() {
        DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示",
                "我们非常重视对您个人信息的保护，值得您信赖。如果不同意该政策，很遗憾我们将无法为您提供服务。",
                "我再看看", "退出应用", () -> {
                    //看看隐私政策去吧
                    showAgreePrivacyDialog();
                }, () -> {
                    //拒绝使用APP
                    System.exit(0);
                });
    }

    /**
     * 初始化页面
     */
    final void initPage() {
        //设置隐私政策是否展示和同意
        // 在开屏页添加以下代码
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);

        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // The timer's subscription is kept so onDestroy can cancel a jump still pending if the
        // activity is destroyed within the 2500 ms.
        mCompositeDisposable = new CompositeDisposable();
        Disposable disposable = Observable.timer(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //判断跳转引导页,需要最新的
                    if (SystemConst.showGuide() && SystemConst.getConfig().getAppGuideImage() != null && SystemConst.getConfig().getAppGuideImage().size() > 0) {
                        GuideActivity.skipTo(WelcomeActivity.this, REQUEST_GUIDE);
                    } else {
                        //判断跳转主页面
                        skipMainPage();
                    }
                });
        mCompositeDisposable.add(disposable);

        // setFirstDaily is called before loginLog for the same key, so later passes skip the log
        // call while isFirstDaily returns false for that key.
        if (isLogin() && SystemConst.isFirstDaily("firstDailyLogin")) {
            SystemConst.setFirstDaily("firstDailyLogin");
            //执行登录操作
            mViewModel.loginLog();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guide is opened with REQUEST_GUIDE from the timer in initPage. Its RESULT_OK is the
        // second path into skipMainPage, besides the timer's direct call.
        if (requestCode == REQUEST_GUIDE && resultCode == RESULT_OK) {
            //判断跳转主页面
            skipMainPage();
        }
    }

    /**
     * 跳转到主页面
     */
    private void skipMainPage() {
        //初始化sdk
        initSdk();
        // A saved user goes to MainActivity with 1002 for company accounts and 1001 otherwise.
        // With no user, a config whose isUnlogin_no_auth_entry_app() is true leads to
        // LoginActivity, and a null config or a false flag falls back to MainActivity with 1001.
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        if (userInfoBean != null) {
            if (userInfoBean.isCompanyAccount()) {
                MainActivity.skipToNoNewTask(this, 1002);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        } else {
            //判断登陆入口权限关闭
            if (mConfigBean != null && mConfigBean.isUnlogin_no_auth_entry_app()) {
                LoginActivity.skipTo(this, "", -1);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        }
        finish();
    }

    /**
     * 初始化sdk
     */
    private void initSdk() {
        //初始化推送
        initPushSDK();
        //init Umeng
        //关闭友盟日志
        UMConfigure.setLogEnabled(false);

        //初始化IM
        IMUtils.initIMSDK(getApplicationContext(), BuildConfig.imSdkAppId);


        WeChatUtils.init(getApplicationContext());
    }

    private void initPushSDK() {
        //预初始化
        PushHelper.preInit(getApplicationContext());
        // preInit always runs, but the full init runs only once privacy consent is stored. In the
        // main process it moves to a new thread; in other processes it runs inline.
        if (SystemConst.hasAgreePrivacyAgreement()) {
            if (UMUtils.isMainProgress(this)) {
                //避免在主线程进行耗时操作
                new Thread(() -> PushHelper.init(getApplicationContext(), "")).start();
            } else {
                PushHelper.init(getApplicationContext(), "");
            }
        }

    }


    @Override
    protected ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    /**
     * 清理未完成的订阅
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCompositeDisposable stays null if initPage never ran, for instance after a config error
        // or a rejected consent, hence the null check.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }

}
