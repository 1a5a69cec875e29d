package com.zendetor.job.bean;

/**
 * The ban check of an application: isBan holds the id of the job the seeker may not apply to.
 */
public class ResumeRemarkBean {
    /**
     * Integer fields stay null when absent instead of defaulting to 0.
     */
    public Remark remark;

    public static class Remark {
        public Integer isBan;
        public String message;
        public Integer checkStatus;
    }
}
