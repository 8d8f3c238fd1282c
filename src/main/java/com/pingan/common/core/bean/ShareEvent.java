package com.pingan.common.core.bean;

/**
 * Posted on EventBus as a share begins and ends.
 */
public class ShareEvent {

    public enum EventType {
        BEGIN, END
    }

    /**
     * Null unless set; listeners tell BEGIN from END by this field.
     */
    public EventType type;
}
