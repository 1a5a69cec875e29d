package com.zendetor.job.bean;

/**
 * A named item the server nests in another: a trading area, a company's industry.
 */
public class NameBean {
    public int id;
    public String name;

    public String getName() { return name; }
}
