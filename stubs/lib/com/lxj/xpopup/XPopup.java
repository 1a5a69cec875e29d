package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for the XPopup library (not served from a registry reached here): its builder makes a
 * confirm popup from the called members only.
 */
public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /**
         * The corner radius; the stand-in's dialog keeps the platform's corners.
         */
        public Builder borderRadius(float radius) {
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return new ConfirmPopupView(context, title, content, isHideCancel ? null : cancelText, confirmText,
                    confirmListener, cancelListener, dismissOnTouchOutside);
        }
    }
}
