/*
 * Mirrors BaseActivity's setup for fragments, but inside onCreateView. It inflates the binding and
 * resolves the view model from the subclass's first type argument through
 * BaseActivity.viewModelClass. It then runs initData and setListener before returning the root
 * view. loadData is put off until the first onResume, which isFirst tracks. Loading, login and
 * account checks are handed to the host activity, which must be a BaseActivity.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * Base of the tab fragments: as BaseActivity, and loadData runs on the first resume.
 */
public abstract class BaseFragment<VM extends ViewModel, VB extends ViewBinding> extends Fragment {
    public VB binding;
    public VM mViewModel;
    protected Context mContext;
    /**
     * Cleared on the first resume. A new fragment instance starts true again, so loadData runs
     * once per instance.
     */
    protected boolean isFirst = true;
    private ConfirmPopupView mConfirmPopupView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        binding = getViewBinding();
        // Scoped to this fragment, so each fragment gets its own view model rather than sharing
        // the activity's.
        mViewModel = new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass()));
        initData(savedInstanceState);
        setListener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    /**
     * Throws IllegalStateException when the fragment is not attached, and ClassCastException when
     * the host is not a BaseActivity.
     */
    private BaseActivity<?, ?> host() {
        return (BaseActivity<?, ?>) requireActivity();
    }

    public void showLoading() {
        host().showLoading();
    }

    /**
     * The message is ignored; the host's dialog only ever shows a bare progress bar.
     */
    public void showLoading(String message) {
        showLoading();
    }

    public void dismissLoading() {
        host().hideLoading();
    }

    public boolean isLogin() {
        return host().isLogin();
    }

    public boolean isPersonAccount() {
        return host().isPersonAccount();
    }

    public boolean isCompanyAccount() {
        return host().isCompanyAccount();
    }

    /**
     * Keeps the confirm popup on screen so that a new one replaces it.
     */
    public void setConfirmPopupView(ConfirmPopupView view) {
        // Dismisses the earlier popup first, so at most one is held. Passing null simply clears
        // it.
        if (mConfirmPopupView != null) mConfirmPopupView.dismiss();
        mConfirmPopupView = view;
    }

    public void skipIntent(Class<?> cls) {
        skipIntent(cls, null);
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        skipIntentForResult(cls, bundle, -1);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public abstract class OnCallback<T> extends Resource.ToastCallback<T> {
    }
}
