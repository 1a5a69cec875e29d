package com.zendetor.job.base;

/**
 * A callback bound to a screen: it ends the screen's loading state and toasts a failure.
 */
public abstract class ViewStateObserver<T> extends Resource.ToastCallback<T> {
    private final BaseActivity<?, ?> activity;

    /**
     * Every request bound to this screen shares its one dialog, so the first hideLoading hides it
     * for all of them.
     */
    public ViewStateObserver(BaseActivity<?, ?> activity) {
        this.activity = activity;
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
