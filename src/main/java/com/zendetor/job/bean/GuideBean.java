package com.zendetor.job.bean;

/**
 * A task offered to the job seeker on Mine, such as real-name authentication.
 */
public class GuideBean {
    public String title;
    public String router;

    public String getTitle() { return title; }
    public String getRouter() { return router; }
}
