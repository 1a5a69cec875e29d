/*
 * Models a company as parsed from JSON. Several screens share it, so any field may be unset in a
 * given response. VIP state is a flag plus start and end times held as longs. subarea, logo and
 * company_verification are nested objects, which stay null when absent.
 */
package com.zendetor.job.bean;

/**
 * A company: the account's own (Mine), a job's company and the company detail page.
 */
public class CompanyBean {
    public int id;
    public String name;
    public String short_name;
    public ImageBean logo;
    public String service_num;
    public boolean is_vip;
    public long vip_start_time;
    public long vip_end_time;
    public int is_service;
    public String labels;
    public String scale_value;
    public String industry_value;
    public String content;
    public NameBean subarea;
    public int ad_model;
    public CompanyVerificationStatusBean company_verification;

    public int getId() { return id; }
    public String getService_num() { return service_num; }
    public boolean isIs_vip() { return is_vip; }
    public long getVip_start_time() { return vip_start_time; }
    public long getVip_end_time() { return vip_end_time; }
}
