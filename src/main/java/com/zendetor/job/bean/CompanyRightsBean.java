/*
 * Holds the company's job_token count, which is 0 when the server omits it.
 */
package com.zendetor.job.bean;

public class CompanyRightsBean {
    public int job_token;

    public int getJob_token() { return job_token; }
}
