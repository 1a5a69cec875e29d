/*
 * Gson-shaped model of the delivered-resume list: items holds one row per delivery, each pairing
 * the job's info with its company's flags. ResumeDeliveryListActivity shows these rows, opens a
 * row's job through info, and matches id against the id a delete returns.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * The resumes the job seeker has delivered.
 */
public class ResumeDeliveryBean {
    public List<Items> items;

    public static class Items {
        /**
         * Matched against ResumeDeliveryDeleteBean.id to find the row to remove after a delete.
         */
        public int id;
        public JobBean.Items info;
        public String updated_at;
        public String viewed_status;
        public Integer video_interview_status;
        public Company company;

        public JobBean.Items getInfo() { return info; }
        public String getUpdated_at() { return updated_at; }
        public String getViewed_status() { return viewed_status; }
        public Integer getVideo_interview_status() { return video_interview_status; }
        public Company getCompany() { return company; }

        public static class Company {
            public int is_service;
            public boolean is_vip;
            public String labels;

            public int getIs_service() { return is_service; }
            public boolean isIs_vip() { return is_vip; }
            public String getLabels() { return labels; }
        }
    }
}
