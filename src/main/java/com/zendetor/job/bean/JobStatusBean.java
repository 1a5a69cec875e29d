package com.zendetor.job.bean;

import java.util.List;

/**
 * The seeker's state for each job asked: applied, starred or none.
 */
public class JobStatusBean {
    public List<Item> items;

    public static class Item {
        public int id;
        public String status;
    }
}
