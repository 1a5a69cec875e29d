/*
 * Id and URL of an image, as the image upload call returns it.
 */
package com.zendetor.job.bean;

public class UploadImageBean {
    public int id;
    public String url;
}
