/*
 * Base event holding an integer action code and an optional array of extra values, which setData
 * sets in a chain and getFirstData reads back.
 */
package com.quaretix.eventbus;

public class BaseEvent {
    public int action;
    Object[] data = null;

    public BaseEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public Object getFirstData() {
        // A null array and an empty one both give null.
        if (data != null && data.length > 0) {
            return data[0];
        }
        return null;
    }

    public BaseEvent setData(Object ...data) {
        this.data = data;
        return this;
    }
}
