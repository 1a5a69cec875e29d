package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's cancel listener.
 */
public interface OnCancelListener {
    void onCancel();
}
