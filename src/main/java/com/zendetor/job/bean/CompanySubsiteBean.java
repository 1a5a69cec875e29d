package com.zendetor.job.bean;

import java.util.List;

/**
 * The sites a company may post positions to.
 */
public class CompanySubsiteBean {
    /**
     * May be null when absent, so check before looping.
     */
    public List<SITELIST> SITE_LIST;

    public List<SITELIST> getSITE_LIST() { return SITE_LIST; }

    public static class SITELIST {
        public int id;
        public String name;

        public int getId() { return id; }
    }
}
