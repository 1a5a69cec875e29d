/*
 * Mirrors the site config JSON, which SystemConst stores and parses again on each read. An
 * instance made with new has every field null or false, and SystemConst.getConfig returns such an
 * instance before any load. The three code-value lists are the dictionaries SystemConst searches
 * by code. kefu_tel and kefu_mobile feed its service phone fallback.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * The site's configuration, loaded at start and kept by SystemConst.
 */
public class ConfigBean {
    public String name;
    public String site_url;
    public String bottom_script;
    public String eb_text_name;
    public boolean check_flag;
    public List<String> appGuideImage;
    public boolean unlogin_no_auth_entry_app;
    public boolean addon_reward_enable;
    public boolean one_phone_number_with_diffent_role;
    public String kefu_tel;
    public String kefu_mobile;
    public String kefu_code;
    public String kefu_desc;
    public SystemAppLayout system_app_layout;
    public ConfigAnnouncements config_announcements;
    /**
     * Region entries also carry site_id for SystemConst.getSiteIdByRegion. A region missing here
     * gives an empty name and site 0.
     */
    public List<CodeValueBean> regions;
    public List<CodeValueBean> welfare;
    public List<CodeValueBean> company_labels;

    public List<String> getAppGuideImage() { return appGuideImage; }
    public boolean isUnlogin_no_auth_entry_app() { return unlogin_no_auth_entry_app; }
    public boolean isAddon_reward_enable() { return addon_reward_enable; }
    public boolean isOne_phone_number_with_diffent_role() { return one_phone_number_with_diffent_role; }
    public String getKefu_tel() { return kefu_tel; }
    public String getKefu_mobile() { return kefu_mobile; }
    public String getKefu_code() { return kefu_code; }
    public String getKefu_desc() { return kefu_desc; }

    public static class SystemAppLayout {
        public int info_detail_style;
        public int info_list_style;
        public boolean resume_missing;
        public boolean resume_check;
    }

    public static class ConfigAnnouncements {
        public int resume_safe_switch;
    }
}
