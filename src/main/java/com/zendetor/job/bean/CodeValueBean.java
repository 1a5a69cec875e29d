package com.zendetor.job.bean;

/**
 * One entry of a dictionary from the config (region, welfare, company label...), or a label shown
 * in a LabelsView.
 */
public class CodeValueBean {
    public String code;
    public String value;
    /** A region's site, read by SystemConst.getSiteIdByRegion. */
    public int site_id;

    /**
     * SystemConst.find calls equals on code, so a dictionary entry must never have a null code.
     */
    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() { return value; }
}
