/*
 * Mutable pair of an event name and a Bundle of event parameters, set together in the constructor
 * and readable or replaceable through getters and setters.
 */
package com.belroro.tarotcard.model;

import android.os.Bundle;

/*
* 华为事件上报所需 事件实体
* */
public class HuaweiEventBean {
   private String eventName;
   private Bundle bundle;

    /**
     * Keeps the caller's Bundle reference rather than a copy, so later changes the caller makes to
     * that Bundle show up through getBundle.
     */
    public HuaweiEventBean(String eventName, Bundle bundle) {
        this.eventName = eventName;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getEventName() {
        return eventName;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
