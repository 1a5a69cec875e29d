package com.zendetor.job.bean;

import java.util.List;

/**
 * What the resume lacks before it may be sent.
 */
public class ResumeMissInfoBean {
    /**
     * Both fields stay null when the server leaves them out.
     */
    public String message;
    public List<String> list;
}
