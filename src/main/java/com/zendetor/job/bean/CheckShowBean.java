/*
 * Carries a single show flag, which is false when the JSON omits it.
 */
package com.zendetor.job.bean;

public class CheckShowBean {
    public boolean show;

    public boolean isShow() { return show; }
}
