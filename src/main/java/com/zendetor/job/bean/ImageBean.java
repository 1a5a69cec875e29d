package com.zendetor.job.bean;

/**
 * An uploaded image as the server returns it: its id and address.
 */
public class ImageBean {
    public int id;
    public String url;

    public String getUrl() { return url; }
}
