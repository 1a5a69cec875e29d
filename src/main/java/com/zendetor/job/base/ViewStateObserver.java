package com.zendetor.job.base;

import com.blankj.utilcode.util.ToastUtils;

/**
 * A callback bound to a screen: it ends the screen's loading state and toasts a failure.
 */
public abstract class ViewStateObserver<T> extends Resource.OnCallback<T> {
    private final BaseActivity<?, ?> activity;

    public ViewStateObserver(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        onFailure("-1", throwable.getMessage());
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }
}
