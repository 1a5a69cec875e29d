/*
 * Describes one menu row by an int icon, a name and an optional description. The two-argument
 * constructor leaves desc null.
 */
package com.zendetor.job.bean;

/**
 * A menu row of the Mine tab.
 */
public class MySettingBean {
    public int icon;
    public String name;
    public String desc;

    public MySettingBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public MySettingBean(int icon, String name, String desc) {
        this(icon, name);
        this.desc = desc;
    }

    public String getName() { return name; }
}
