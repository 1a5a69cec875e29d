package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's confirm listener.
 */
public interface OnConfirmListener {
    void onConfirm();
}
