/*
 * Carries one request's outcome in one of three shapes, built by the static factories, and
 * delivers it to a callback through handler. handler hides loading first, then routes by
 * precedence: a throwable goes to onError, otherwise a non-null code goes to onFailure, otherwise
 * data goes to onSuccess. The base callback turns a failure into an error, and that error does
 * nothing by default. ToastCallback reverses this, so both paths end in a short toast of the
 * message.
 */
package com.zendetor.job.base;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The result of one request: its data, the server's failure (code and message) or the error that
 * stopped it.
 */
public class Resource<T> {
    public final T data;
    public final String code;
    public final String msg;
    public final Throwable throwable;

    private Resource(T data, String code, String msg, Throwable throwable) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, null, null, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return new Resource<>(null, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        // msg copies the throwable's message, which may be null.
        return new Resource<>(null, null, throwable.getMessage(), throwable);
    }

    public void handler(OnCallback<T> callback) {
        callback.hideLoading();
        // The order matters. error() leaves code null, so only failure() reaches onFailure. A
        // success whose data is null still reaches onSuccess.
        if (throwable != null) {
            callback.onError(throwable);
        } else if (code != null) {
            callback.onFailure(code, msg);
        } else {
            callback.onSuccess(data);
        }
    }

    public abstract static class OnCallback<T> {
        public abstract void onSuccess(T data);

        public void onFailure(String code, String msg) {
            onError(new Exception(msg));
        }

        public void onError(Throwable throwable) {
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    /**
     * A callback whose failure, and error, toasts the message.
     */
    public abstract static class ToastCallback<T> extends OnCallback<T> {
        @Override
        public void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onError(Throwable throwable) {
            // Passes "-1" as the code and goes back into onFailure. This does not loop, because
            // this class also overrides onFailure to toast.
            onFailure("-1", throwable.getMessage());
        }
    }
}
