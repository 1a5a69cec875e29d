package com.zendetor.job.bean;

/**
 * The chat account to log in with: its signature and the recruiter's chat id.
 */
public class IMUserIdBean {
    public String userSig;
    public String userId;
    public String thirdUid;
}
