/*
 * Wraps a single id, the only field parsed from this response.
 */
package com.zendetor.job.bean;

public class ApplyJobBean {
    public int id;
}
