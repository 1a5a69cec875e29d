/*
 * Groups banner items under one numeric position, each item pairing an image with a url. position
 * is boxed, so a missing value stays null.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * The banners of one position.
 */
public class BannerBean {
    public Integer position;
    public List<ItemsBean> items;

    public Integer getPosition() { return position; }
    public List<ItemsBean> getItems() { return items; }

    public static class ItemsBean {
        public ImageBean image;
        public String url;

        public ImageBean getImage() { return image; }
        public String getUrl() { return url; }
    }
}
