/*
 * Total resume score and its per-part items, as the resume score call returns them.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ResumeScoreBean {
    public int score;
    public List<ResumeScoreItem> list;

    public int getScore() { return score; }
    public List<ResumeScoreItem> getList() { return list; }
}
