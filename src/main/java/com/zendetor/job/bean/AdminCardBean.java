/*
 * Holds the adviser's contact data as parsed from JSON: a name and a phone, the head image as both
 * a raw string and an image object, and a QR code image.
 */
package com.zendetor.job.bean;

/**
 * The company's own adviser at the site.
 */
public class AdminCardBean {
    public String name;
    public String phone;
    public String headimg;
    public ImageBean headimg_image;
    public ImageBean wx_qrcode_image;

    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getHeadimg() { return headimg; }
    public ImageBean getHeadimg_image() { return headimg_image; }
    public ImageBean getWx_qrcode_image() { return wx_qrcode_image; }
}
