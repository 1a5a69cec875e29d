package com.zendetor.job.bean;

/**
 * The footer row of a job list: type 1 offers more, any other type is the empty state of list
 * kind job.
 */
public class JobBottomBean {
    public int type;
    public int job;

    /**
     * job is only used for the empty state, so it does not matter when type is 1.
     */
    public JobBottomBean(int type, int job) {
        this.type = type;
        this.job = job;
    }

    public int getType() { return type; }
    public int getJob() { return job; }
}
