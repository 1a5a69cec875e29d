package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A job list tab or label picked on the home page.
 */
public class TabSelectBusBean implements LiveEvent {
    /**
     * A LiveEvent, so LiveEventBus can carry it; position is the tab index.
     */
    public String type;
    public int position;

    public TabSelectBusBean(String type, int position) {
        this.type = type;
        this.position = position;
    }
}
