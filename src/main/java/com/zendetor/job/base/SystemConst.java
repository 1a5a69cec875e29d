/*
 * Keeps the app's lasting state in one private SharedPreferences file. Objects are saved as Gson
 * JSON strings under fixed keys, and flags as booleans. Every getter reads and parses again, so
 * nothing is cached in memory. Writes use apply, which returns before the data reaches disk. The
 * config is the hub: region, welfare and label lookups all go through getConfig and a linear
 * search by code. Daily marks store today's date under a key the caller chooses, so each key
 * counts as first once per calendar day.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps between starts, in SharedPreferences as JSON: the privacy consent, the site's
 * config and its dictionaries, the logged-in user and company, and the daily marks.
 */
public class SystemConst {
    private static final String CONFIG = "config";
    private static final String USER = "user";
    private static final String COMPANY = "company";

    /**
     * Resolved through the utility library's app, so App.onCreate must already have run
     * Utils.init.
     */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("system_const", Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = sp().getString(key, "");
        // A key never written falls back to an empty string and returns null without any parse
        // attempt.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // Putting a null string removes the key, so the next read returns null.
        sp().edit().putString(key, value == null ? null : GsonUtils.toJson(value)).apply();
    }

    public static boolean hasAgreePrivacyAgreement() {
        return sp().getBoolean("agree_privacy", false);
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        sp().edit().putBoolean("agree_privacy", agree).apply();
    }

    /**
     * The config last loaded, or an empty one before any load.
     */
    public static ConfigBean getConfig() {
        ConfigBean config = read(CONFIG, ConfigBean.class);
        // Callers may read fields without a null check, but on the empty config every list and
        // string is null.
        return config == null ? new ConfigBean() : config;
    }

    public static void setConfig(ConfigBean config) {
        write(CONFIG, config);
    }

    /**
     * True only the first time it is asked: the guide shows once.
     */
    public static boolean showGuide() {
        boolean show = !sp().getBoolean("guide_shown", false);
        // The mark is set on the very first call, so a second call returns false even if the first
        // result went unused.
        sp().edit().putBoolean("guide_shown", true).apply();
        return show;
    }

    public static boolean isFirstDaily(String key) {
        // A key never set reads as an empty string and counts as first. After setFirstDaily stores
        // today, later calls on the same day return false.
        return !today().equals(sp().getString(key, ""));
    }

    public static void setFirstDaily(String key) {
        sp().edit().putString(key, today()).apply();
    }

    private static String today() {
        // Uses the device's clock and local time zone, so a daily mark changes at local midnight.
        return TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
    }

    public static UserInfoBean getUserInfoBean() {
        return read(USER, UserInfoBean.class);
    }

    public static void setUserInfoBean(UserInfoBean user) {
        write(USER, user);
    }

    public static CompanyBean getCompanyBean() {
        return read(COMPANY, CompanyBean.class);
    }

    public static void setCompanyBean(CompanyBean company) {
        write(COMPANY, company);
    }

    private static CodeValueBean find(List<CodeValueBean> dictionary, String code) {
        if (dictionary != null) {
            for (CodeValueBean bean : dictionary) {
                // The first match wins, by exact string equality. A null code argument never
                // matches.
                if (bean.code.equals(code)) return bean;
            }
        }
        return null;
    }

    public static String getResumeRegionName(int region) {
        // Regions are compared as strings: region 12 looks for code "12". An unknown region gives
        // an empty name.
        CodeValueBean bean = find(getConfig().regions, String.valueOf(region));
        return bean == null ? "" : bean.value;
    }

    public static int getSiteIdByRegion(int region) {
        CodeValueBean bean = find(getConfig().regions, String.valueOf(region));
        // An unknown region gives site 0, as does a matching entry whose site_id was absent from
        // the JSON.
        return bean == null ? 0 : bean.site_id;
    }

    /**
     * The welfare entries of comma-separated codes.
     */
    public static List<CodeValueBean> getWelfare(String codes) {
        List<CodeValueBean> list = new ArrayList<>();
        List<CodeValueBean> dictionary = getConfig().welfare;
        // Codes are trimmed, so "1, 3" finds entries "1" and "3". Unknown codes are dropped, and
        // the result keeps the input's order. codes must not be null.
        for (String code : codes.split(",")) {
            CodeValueBean bean = find(dictionary, code.trim());
            if (bean != null) list.add(bean);
        }
        return list;
    }

    /**
     * The names of comma-separated company label codes, joined by "/"; unknown codes are left out.
     */
    public static String getLabel(String codes) {
        List<String> names = new ArrayList<>();
        List<CodeValueBean> dictionary = getConfig().company_labels;
        for (String code : codes.split(",")) {
            CodeValueBean bean = find(dictionary, code.trim());
            if (bean != null) names.add(bean.value);
        }
        // For example, "2,5" with values A and B gives "A/B". If no code is known, the result is
        // an empty string.
        return TextUtils.join("/", names);
    }

    public static String getEbTextName() {
        return getConfig().eb_text_name;
    }

    public static String getSiteUrl() {
        return getConfig().site_url;
    }

    public static boolean isCheckFlag() {
        return getConfig().check_flag;
    }

    /**
     * The service landline, else the service mobile.
     */
    public static String getKefuPhone() {
        ConfigBean config = getConfig();
        // Falls back to the mobile when the landline is null or empty. Both are null before any
        // config is stored.
        return TextUtils.isEmpty(config.kefu_tel) ? config.kefu_mobile : config.kefu_tel;
    }
}
