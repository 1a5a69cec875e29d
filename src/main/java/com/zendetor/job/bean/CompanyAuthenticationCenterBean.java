package com.zendetor.job.bean;

/**
 * The step the company must take next; "createInfo" means its information is missing.
 */
public class CompanyAuthenticationCenterBean {
    public String key;

    public String getKey() { return key; }
}
