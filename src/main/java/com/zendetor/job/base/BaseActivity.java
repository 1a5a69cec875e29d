/*
 * Gives each screen the same start-up order and shared helpers. onCreate inflates the binding from
 * getViewBinding and sets its root as the content. It then resolves the view model class from the
 * subclass's generic superclass and calls initData before setListener, so both can use binding and
 * mViewModel. Login and account checks read the stored user afresh from SystemConst on every call.
 * Each navigation helper ends in startActivityForResult with -1 when no result is wanted. One
 * lazily built progress dialog serves as the loading mask.
 */
package com.zendetor.job.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.utils.DialogUtils;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: inflates the binding, creates the view model named by the first type
 * argument, then runs initData and setListener. loadData is the screen's own to call.
 */
public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public VM mViewModel;
    private Dialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // Must run after setContentView and before initData, because subclasses read mViewModel
        // there. The provider hands back the same instance across configuration changes.
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass()));
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Walks up from the concrete class until a superclass is declared with type arguments, then
     * returns its first argument. For example, for class X extends BaseActivity<MainViewModel, B>,
     * X's generic superclass is already parameterized, so MainViewModel is returned. BaseFragment
     * uses the same lookup.
     */
    @SuppressWarnings("unchecked")
    static <VM> Class<VM> viewModelClass(Class<?> type) {
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        showLoadingMaskView();
    }

    public void hideLoading() {
        hideLoadingMaskView();
    }

    protected void showLoadingMaskView() {
        if (mLoading == null) {
            mLoading = new Dialog(this);
            mLoading.setContentView(new ProgressBar(this));
        }
        // Skips showing while the activity is finishing, so no dialog is raised over a closing
        // screen.
        if (!isFinishing()) mLoading.show();
    }

    protected void hideLoadingMaskView() {
        if (mLoading != null) mLoading.dismiss();
    }

    public boolean isLogin() {
        UserInfoBean user = SystemConst.getUserInfoBean();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public boolean isPersonAccount() {
        // isLogin has just confirmed that a stored user exists. This call reads and parses that
        // user a second time.
        return isLogin() && !SystemConst.getUserInfoBean().isCompanyAccount();
    }

    public boolean isCompanyAccount() {
        return isLogin() && SystemConst.getUserInfoBean().isCompanyAccount();
    }

    /**
     * Asks a guest, or an account of the wrong kind, to log in.
     */
    public void showLogin(String title, CharSequence message) {
        // Only the confirm action gets a callback, which opens LoginActivity with an empty string
        // and -1.
        DialogUtils.INSTANCE.showMessage(this, title, message, "去登录", "取消", () -> LoginActivity.skipTo(this, "", -1));
    }

    public void skipIntent(Class<?> cls) {
        skipIntent(cls, null);
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        skipIntentForResult(cls, bundle, -1);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        // A request code of -1 starts the screen without expecting a result back in
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * A request's callback whose failure toasts the server's message.
     */
    public abstract class OnCallback<T> extends Resource.ToastCallback<T> {
    }
}
