package com.zendetor.job.bean;

/**
 * The job seeker's resume; score runs from 0 (no resume) to 1 (complete).
 */
public class ResumeBean {
    public int id;
    public String name;
    public String intention;
    public String wx_num;
    public ImageBean user_photo;
    /**
     * A fraction, not a percent: 0.5 means half complete.
     */
    public double score;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getIntention() { return intention; }
    public String getWx_num() { return wx_num; }
    public ImageBean getUser_photo() { return user_photo; }
    public double getScore() { return score; }

    /**
     * A job category the seeker follows, shown as a tab on the home page.
     */
    public static class InfoCateforyArrObj {
        public int id;
        public int subarea_id;
        public String name;

        public int getId() { return id; }
        public int getSubarea_id() { return subarea_id; }
        public String getName() { return name; }
    }
}
