package com.zendetor.job.bean;

/**
 * A meal order and the WeChat payment it waits for.
 */
public class OrderBean {
    public String order_no;
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public boolean paid;
}
