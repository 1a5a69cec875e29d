package com.zendetor.job.bean;

/**
 * One part of the resume and the points it gives; done when the part is filled.
 */
public class ResumeScoreItem {
    /**
     * Gson maps each field to the JSON key of the same name.
     */
    public String name;
    public int score;
    public boolean done;
}
