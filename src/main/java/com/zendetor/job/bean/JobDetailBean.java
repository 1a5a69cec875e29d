/*
 * Holds a job's detail fields as parsed from JSON. The full company object sits alongside the flat
 * company_id and company_name. An address block pairs a display text with coordinates. region is a
 * code resolvable through SystemConst.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * A job's detail page.
 */
public class JobDetailBean {
    public int id;
    public String title;
    public String salary_display;
    public int region;
    public NameBean trading_area;
    public String work_years_value;
    public String edu_value;
    public String info_updated_at;
    public String expired_at;
    public int views;
    public String contact_name;
    public int company_id;
    public String company_name;
    public CompanyBean company;
    public String welfare_value;
    public String content;
    public String address;
    public AddressInfo addressInfo;

    /**
     * location holds the longitude, then the latitude.
     */
    public static class AddressInfo {
        public String display_address;
        public List<Double> location;
    }
}
