package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A followed category picked on the home tab row.
 */
public class HomeSubareaBean implements LiveEvent {
    /**
     * Setters only: it is filled field by field and posted through LiveEventBus.
     */
    public int id;
    public int catefory_id;
    public String name;

    public void setId(int id) { this.id = id; }
    public void setCatefory_id(int catefory_id) { this.catefory_id = catefory_id; }
    public void setName(String name) { this.name = name; }
}
