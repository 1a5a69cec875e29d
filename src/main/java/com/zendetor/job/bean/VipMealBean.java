package com.zendetor.job.bean;

/**
 * A VIP package a company can buy.
 */
public class VipMealBean {
    public int id;
    public String name;
    /**
     * A String, so the price is shown as the server formats it.
     */
    public String price;
    public int days;
    public String desc;
}
