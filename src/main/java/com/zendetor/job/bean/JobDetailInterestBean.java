package com.zendetor.job.bean;

import java.util.List;

/**
 * The jobs related to the one shown.
 */
public class JobDetailInterestBean {
    public List<Items> items;

    public static class Items {
        public int id;
        public String title;
        public String salary_display;
        public String company_name;
    }
}
