package com.zendetor.job.widget.popup;

/**
 * The privacy dialog's answers: agree, think again, or open one of the linked pages.
 */
public interface OnPrivacyPolicyListener {
    void onBtnConfirm();

    void onBtnCancel();

    /**
     * Called on tapping a linked name inside the text; the dialog stays open.
     */
    void onSkipPage(String url, String title);
}
