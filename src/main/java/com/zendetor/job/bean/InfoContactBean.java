package com.zendetor.job.bean;

import java.util.List;

/**
 * The ways to reach a job's recruiter, such as a phone number.
 */
public class InfoContactBean {
    /**
     * Key and value pairs, so a new kind of contact needs no new field.
     */
    public List<KeyVal> info_key_val_list;

    public static class KeyVal {
        public String key;
        public String val;
    }
}
