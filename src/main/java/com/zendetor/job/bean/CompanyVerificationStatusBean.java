package com.zendetor.job.bean;

/**
 * Which of the site's verifications the company has passed.
 */
public class CompanyVerificationStatusBean {
    /**
     * Each flag reads false when its key is absent.
     */
    public boolean qualification;
    public boolean real_name;
    public boolean on_site;
}
