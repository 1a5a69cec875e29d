package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * An in-app route ("/mine", "/companyPosition"...) posted for MainActivity to open.
 */
public class InnerJumpBean implements LiveEvent {
    public String url;
    public String title;

    public InnerJumpBean(String url) {
        this.url = url;
    }

    /**
     * Through the one-argument constructor, title stays null.
     */
    public InnerJumpBean(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
