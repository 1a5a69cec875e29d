/*
 * Holds one page of job list results: the items, plus has_more, which tells whether another page
 * follows. Each item carries display fields straight from the JSON, along with a region code that
 * SystemConst.getResumeRegionName can resolve. Each item also nests a company whose logo is left
 * untyped so that both server forms parse.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * One page of a job list.
 */
public class JobBean {
    public List<Items> items;
    /**
     * False when absent, so a response without the flag reads as the last page.
     */
    public boolean has_more;

    public static class Items {
        public int id;
        public String title;
        public String minor_color;
        public boolean first;
        public boolean newly;
        public int work_type;
        public double distance;
        public String salary_display;
        /**
         * Passed through String.valueOf, this matches the codes of the config's region dictionary.
         */
        public int region;
        public NameBean trading_area;
        public String work_years_value;
        public String edu_value;
        public String info_updated_at;
        public String company_name;
        public int is_service;
        public Company company;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getMinor_color() { return minor_color; }
        public boolean isFirst() { return first; }
        public boolean isNewly() { return newly; }
        public int getWork_type() { return work_type; }
        public double getDistance() { return distance; }
        public String getSalary_display() { return salary_display; }
        public int getRegion() { return region; }
        public NameBean getTrading_area() { return trading_area; }
        public String getWork_years_value() { return work_years_value; }
        public String getEdu_value() { return edu_value; }
        public String getInfo_updated_at() { return info_updated_at; }
        public String getCompany_name() { return company_name; }
        public int getIs_service() { return is_service; }
        public Company getCompany() { return company; }

        /**
         * The logo comes as an object with a url or as a plain address.
         */
        public static class Company {
            /**
             * Gson parses an object here into a map and a plain string into a String, so a reader
             * must check the type before use.
             */
            public Object logo;
            public boolean is_vip;
            public String labels;

            public Object getLogo() { return logo; }
            public boolean isIs_vip() { return is_vip; }
            public String getLabels() { return labels; }
        }
    }
}
