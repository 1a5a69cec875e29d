package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's confirm popup: an AlertDialog with the confirm button and, unless hidden,
 * the cancel button.
 */
public class ConfirmPopupView {
    private final AlertDialog dialog;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean dismissOnTouchOutside) {
        // Built as a platform AlertDialog, unlike XPopup, whose confirm popup is a view it draws
        // itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
    }

    public ConfirmPopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
