/*
 * Id returned by the delivery delete and the job unstar calls.
 */
package com.zendetor.job.bean;

public class ResumeDeliveryDeleteBean {
    public int id;
}
