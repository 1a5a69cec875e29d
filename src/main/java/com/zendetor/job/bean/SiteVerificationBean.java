package com.zendetor.job.bean;

/**
 * A verification the site offers: key "qualification", "real_name" or "on_site".
 */
public class SiteVerificationBean {
    /**
     * Served as a list by site/verification; key is one of the three above.
     */
    public String key;
    public String name;
    public String desc;
}
